package app.brarevel.profile

/** A profile setting whose key ui4 SetStringPreferenceCoroutine stores (lost; written with the called member only). */
class ProfileSettings(val key: String)
