package app.brarevel.home

/** A source item of the first commit's collectLibraryFlow (in no file; nothing reads a member of it). */
class LibraryItem
