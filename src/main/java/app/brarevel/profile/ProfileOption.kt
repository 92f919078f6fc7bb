package app.brarevel.profile

/** A profile option whose name ui4 SetEnumPreferenceCoroutine stores (lost; written with the called member only). */
class ProfileOption(val name: String)
