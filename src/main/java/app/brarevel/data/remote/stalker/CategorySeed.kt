package app.brarevel.data.remote.stalker

/** Categoria semeada com id, id bruto e nome. */
data class CategorySeed(val rawId: String, val id: Long, val name: String) {

    // hashCode e toString seguem a ordem id, rawId, name.
    override fun hashCode(): Int = (id.hashCode() * 31 + rawId.hashCode()) * 31 + name.hashCode()

    /**
     * Unlike the constructor, which declares rawId first, this prints id first.
     */
    override fun toString(): String = "CategorySeed(id=$id, rawId=$rawId, name=$name)"
}
