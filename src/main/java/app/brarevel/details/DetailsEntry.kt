package app.brarevel.details

/** An entry whose id ui4 FetchDetailsContinuation saves as the selected id (lost; written with the called member only). */
class DetailsEntry(val id: Long)
