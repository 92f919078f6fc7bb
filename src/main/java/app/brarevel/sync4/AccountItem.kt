package app.brarevel.sync4

/** A portal account as the lost setup form's account list shows it (LoadStalkerAccountJob): its name, details joined, in use. */
data class AccountItem(val name: String, val details: String, val active: Boolean)
