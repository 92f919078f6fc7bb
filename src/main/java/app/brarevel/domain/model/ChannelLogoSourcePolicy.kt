/*
 * Whether channel logos come from the supplier, the EPG, or both.
 */
package app.brarevel.domain.model

enum class ChannelLogoSourcePolicy {
    SUPPLIER_PREFERRED,
    EPG_PREFERRED,
    SUPPLIER_ONLY,
    EPG_ONLY,
}
