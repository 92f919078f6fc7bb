package app.brarevel.multiview

import app.brarevel.domain.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Test

class MultiViewPickerCategoriesTest {
    @Test
    fun categoriesComeFromTheChannelsAndStayLockedUntilUnlocked() {
        val channels = listOf(
            Channel(id = 1L, name = "News 1", categoryId = 10L, categoryName = "News"),
            Channel(id = 2L, name = "Night", categoryId = 20L, categoryName = "Late", isAdult = true),
            Channel(id = 3L, name = "News 2", categoryId = 10L, categoryName = "News"),
            Channel(id = 4L, name = "Loose"),
            Channel(id = 5L, name = "Kept", categoryId = 30L, categoryName = "Mine", isUserProtected = true),
        )
        val categories = HomeViewModel.categoriesOf(9L, channels, setOf(30L))
        assertEquals(listOf(HomeViewModel.ALL_CHANNELS_ID, 10L, 20L, 30L), categories.map { it.id })
        assertEquals(listOf(5, 2, 1, 1), categories.map { it.count })
        assertEquals(listOf(false, false, true, false), categories.map { it.isAdult || it.isUserProtected })
        assertEquals(9L, categories.last().providerId)
    }

    @Test
    fun pickerFiltersCategoriesByName() {
        val categories = HomeViewModel.categoriesOf(
            9L,
            listOf(
                Channel(id = 1L, name = "a", categoryId = 10L, categoryName = "World News"),
                Channel(id = 2L, name = "b", categoryId = 20L, categoryName = "Late", isAdult = true),
            ),
            emptySet(),
        )
        assertEquals(listOf(10L), filterPickerCategories(categories, "  news ").map { it.id })
        assertEquals(categories, filterPickerCategories(categories, " "))
    }
}
