package addon

/**
 * The app-wide catalog of add-ons, one per process. The component hands it to the player and the
 * detail screens; no code in the tree calls a member of it.
 */
class AddonCatalog
