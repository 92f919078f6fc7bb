/*
 * Bundles four unrelated database operations behind one function object. kind selects the
 * operation, and the generic fields providerId, payload and text change meaning with it. The two
 * secondary constructors fill those fields for the raw-SQL string query and the EPG header update;
 * the channel-group and virtual-group reads use the primary constructor. invoke dispatches once on
 * kind, then prepares, binds and steps one statement and closes it in finally. The result is typed
 * Any: a ChannelBrowseEntity list, Unit, a String list or a VirtualGroupEntity list.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy

// kind: 0 = channels of a logical group, 1 = EPG source cache header update,
// 2 = single text column from a caller-supplied query, any other = virtual groups of a content type
class ProviderDataOperation(
    private val kind: Int,
    private val providerId: Long,
    private val payload: Any?,
    private val text: String?,
) : (SQLiteConnection) -> Any {
    /**
     * Makes a kind 2 operation. sql is kept in text, excludedIds in payload, and providerId
     * becomes the first bound argument of that sql.
     */
    constructor(providerId: Long, sql: String, excludedIds: ArrayList<String>) : this(2, providerId, excludedIds, sql)

    /**
     * Makes a kind 1 operation, with arguments in a different order from the fields: epgSourceId
     * is stored in providerId, lastModifiedHeader in payload and etag in text. Inside kind 1,
     * providerId is therefore an EPG source id.
     */
    constructor(etag: String?, epgSourceId: Long, lastModifiedHeader: String?) : this(1, epgSourceId, lastModifiedHeader, etag)

    /**
     * Each branch yields its own type. If kind, payload and text do not fit together, the non-null
     * assertions or casts fail at run time with NullPointerException or ClassCastException.
     */
    override fun invoke(_connection: SQLiteConnection): Any {
        return when (kind) {
            0 -> {
                // kind 0 needs text to hold the logical group id and payload to hold the
                // ChannelDao2 whose converters decode the policies.
                val logicalGroupId = text!!
                val channelOrigin = payload as ChannelDao2
                // Returns every channel of one logical group with no limit, ordered by channel
                // number and then by name for equal numbers. The column list matches the channel
                // search query, so the same positional mapping applies.
                val _sql: String = "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ? AND c.logical_group_id = ?\n        ORDER BY c.number ASC, c.name ASC\n        "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    // logicalGroupId is compared as text with c.logical_group_id, and an unknown
                    // id yields an empty list.
                    _stmt.bindText(_argIndex, logicalGroupId)
                    val _result: MutableList<ChannelBrowseEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: ChannelBrowseEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(0)
                        val _tmpStreamId: Long
                        _tmpStreamId = _stmt.getLong(1)
                        val _tmpName: String
                        _tmpName = _stmt.getText(2)
                        val _tmpLogoUrl: String?
                        if (_stmt.isNull(3)) {
                            _tmpLogoUrl = null
                        } else {
                            _tmpLogoUrl = _stmt.getText(3)
                        }
                        val _tmpGroupTitle: String?
                        if (_stmt.isNull(4)) {
                            _tmpGroupTitle = null
                        } else {
                            _tmpGroupTitle = _stmt.getText(4)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.isNull(5)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getLong(5)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(6)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(6)
                        }
                        val _tmpStreamUrl: String
                        _tmpStreamUrl = _stmt.getText(7)
                        val _tmpEpgChannelId: String?
                        if (_stmt.isNull(8)) {
                            _tmpEpgChannelId = null
                        } else {
                            _tmpEpgChannelId = _stmt.getText(8)
                        }
                        val _tmpNumber: Int
                        _tmpNumber = _stmt.getLong(9).toInt()
                        val _tmpCatchUpSupported: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(10).toInt()
                        _tmpCatchUpSupported = _tmp != 0
                        val _tmpCatchUpDays: Int
                        _tmpCatchUpDays = _stmt.getLong(11).toInt()
                        val _tmpCatchUpSource: String?
                        if (_stmt.isNull(12)) {
                            _tmpCatchUpSource = null
                        } else {
                            _tmpCatchUpSource = _stmt.getText(12)
                        }
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(13)
                        val _tmpGuideSourcePolicyRaw: String?
                        if (_stmt.isNull(14)) {
                            _tmpGuideSourcePolicyRaw = null
                        } else {
                            _tmpGuideSourcePolicyRaw = _stmt.getText(14)
                        }
                        val _tmpGuideSourcePolicy: GuideSourcePolicy
                        // Null or unmapped policy text makes error throw IllegalStateException,
                        // which abandons the whole list; the finally block still closes the
                        // statement.
                        val _tmp_3: GuideSourcePolicy? = channelOrigin.converters.toGuideSourcePolicy(_tmpGuideSourcePolicyRaw)
                        if (_tmp_3 == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
                        } else {
                            _tmpGuideSourcePolicy = _tmp_3
                        }
                        val _tmpChannelLogoSourcePolicyRaw: String?
                        if (_stmt.isNull(15)) {
                            _tmpChannelLogoSourcePolicyRaw = null
                        } else {
                            _tmpChannelLogoSourcePolicyRaw = _stmt.getText(15)
                        }
                        val _tmpChannelLogoSourcePolicy: ChannelLogoSourcePolicy
                        val _tmp_4: ChannelLogoSourcePolicy? = channelOrigin.converters.toChannelLogoSourcePolicy(_tmpChannelLogoSourcePolicyRaw)
                        if (_tmp_4 == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
                        } else {
                            _tmpChannelLogoSourcePolicy = _tmp_4
                        }
                        val _tmpEpgIconUrl: String?
                        if (_stmt.isNull(16)) {
                            _tmpEpgIconUrl = null
                        } else {
                            _tmpEpgIconUrl = _stmt.getText(16)
                        }
                        val _tmpIsAdult: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(17).toInt()
                        // Stored flags map to true for any non-zero value.
                        _tmpIsAdult = _tmp_1 != 0
                        val _tmpIsUserProtected: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(18).toInt()
                        _tmpIsUserProtected = _tmp_2 != 0
                        val _tmpLogicalGroupId: String
                        _tmpLogicalGroupId = _stmt.getText(19)
                        val _tmpErrorCount: Int
                        _tmpErrorCount = _stmt.getLong(20).toInt()
                        _item = ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
                        _result.add(_item)
                    }
                    // The list is the value of the try expression and so of this branch. finally
                    // runs after the list is produced.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                // The only write in this class: it rewrites both HTTP cache headers of one EPG
                // source row in one statement. The row is found by the id that the kind 1
                // constructor stored in providerId.
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE epg_sources SET etag = ?, last_modified_header = ? WHERE id = ?")
                try {
                    val etagArg = text
                    // A null etag or last-modified value is written as SQL NULL, which clears the
                    // stored header rather than keeping the old one.
                    if (etagArg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, etagArg)
                    }
                    val lastModifiedHeaderArg = payload as String?
                    if (lastModifiedHeaderArg == null) {
                        _stmt.bindNull(2)
                    } else {
                        _stmt.bindText(2, lastModifiedHeaderArg)
                    }
                    _stmt.bindLong(3, providerId)
                    // One step runs the update. Whether any row matched is not checked, so an
                    // unknown source id changes nothing and raises no error.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned so this branch still satisfies the Any result type.
                Unit
            }

            2 -> {
                // The cast checks only that payload is an ArrayList. A non-String element fails
                // with ClassCastException when the loop below reads it.
                val excludedIds = payload as ArrayList<String>
                val providerId = providerId
                // The caller's SQL must use placeholder 1 for the provider id, followed by one
                // placeholder per excluded id in list order. For example, with two ids a clause
                // such as NOT IN (?, ?) receives them as arguments 2 and 3. An empty list binds
                // only argument 1.
                val _cursor: SQLiteStatement = _connection.prepare(text!!)
                try {
                    var _argIndex: Int = 1
                    _cursor.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    for (_item: String in excludedIds) {
                        _cursor.bindText(_argIndex, _item)
                        _argIndex++
                    }
                    val _result: MutableList<String> = mutableListOf()
                    while (_cursor.step()) {
                        // Only column 0 of each row is read, as text. Each row adds one string, in
                        // the order the query returns rows.
                        _result.add(_cursor.getText(0))
                    }
                    _result
                } finally {
                    _cursor.close()
                }
            }

            else -> {
                // kind 3 and up: text is the content type as stored in the table, and payload is
                // the VirtualGroupConverterHolder used for its converters.
                val contentType = text!!
                val virtualGroupDao = payload as VirtualGroupConverterHolder
                // SELECT * leaves the column order to the table definition, so column indexes are
                // looked up by name once before stepping. getColumnIndexOrThrow throws if a named
                // column is absent.
                val _sql: String = "SELECT * FROM virtual_groups WHERE provider_id = ? AND content_type = ? ORDER BY position ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, providerId)
                    _argIndex = 2
                    // contentType is bound as raw text, so it must equal the stored form that the
                    // converter reads back below.
                    _stmt.bindText(_argIndex, contentType)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfIconEmoji: Int = getColumnIndexOrThrow(_stmt, "icon_emoji")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
                    val _result: MutableList<VirtualGroupEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: VirtualGroupEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpIconEmoji: String?
                        if (_stmt.isNull(_columnIndexOfIconEmoji)) {
                            _tmpIconEmoji = null
                        } else {
                            _tmpIconEmoji = _stmt.getText(_columnIndexOfIconEmoji)
                        }
                        val _tmpPosition: Int
                        // position is narrowed to Int, and the SQL already returns rows sorted by
                        // it in ascending order.
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpContentTypeRaw: String?
                        if (_stmt.isNull(_columnIndexOfContentType)) {
                            _tmpContentTypeRaw = null
                        } else {
                            _tmpContentTypeRaw = _stmt.getText(_columnIndexOfContentType)
                        }
                        val _tmpContentType: ContentType
                        // Rows are filtered by the bound content type, so the raw value here
                        // equals contentType. error throws IllegalStateException, ending the
                        // query, only when the converter cannot map that stored text.
                        val _tmp: ContentType? = virtualGroupDao.converters.toContentType(_tmpContentTypeRaw)
                        if (_tmp == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                        } else {
                            _tmpContentType = _tmp
                        }
                        _item = VirtualGroupEntity(_tmpId,_tmpProviderId,_tmpName,_tmpIconEmoji,_tmpPosition,_tmpCreatedAt,_tmpContentType)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
