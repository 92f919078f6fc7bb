package converters

import u4.PolicyConverters

/** The database's enum converters as the first commit's row readers name them (lambdas/ProviderCredentialsQuery). */
object EntityConverters : PolicyConverters()
