/*
 * Maps HistoryData objects to and from rows of the HISTORY_DATA SQLite table through greenDAO's
 * AbstractDao base class, which calls the methods here. createTable and dropTable manage the
 * schema. bindValues copies an entity's fields into a prepared statement by 1-based parameter
 * index. readEntity and readKey pull them back out of a cursor by 0-based column offset, and
 * updateKeyAfterInsert stores the generated row id on the entity. One column order is shared by
 * the Properties ordinals, the CREATE TABLE text, the bind indices (ordinal + 1) and the cursor
 * offsets, so adding, removing or reordering a column means changing all of them together.
 */
package com.taldevan.joybuy.core.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_DATA".
*/
public class HistoryDataDao extends AbstractDao<HistoryData, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable; renaming
     * one without the others points queries at a different table.
     */
    public static final String TABLENAME = "HISTORY_DATA";

    /**
     * Properties of entity HistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key and stored in the "_id" column; its Long type lets
         * null mean the entity has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        /**
         * The column name has a double underscore (MSG_ID__N), so hand-written SQL must use this
         * Property's column name rather than build one from the field name.
         */
        public final static Property MsgId_N = new Property(3, String.class, "msgId_N", false, "MSG_ID__N");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Primitive Java types such as long, float, int and boolean pair with NOT NULL columns in
         * createTable; String and wrapper types pair with nullable ones.
         */
        public final static Property Uuid = new Property(5, long.class, "uuid", false, "UUID");
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
        public final static Property TextSize = new Property(7, float.class, "textSize", false, "TEXT_SIZE");
        public final static Property TimeString = new Property(8, String.class, "timeString", false, "TIME_STRING");
        public final static Property TimeLong = new Property(9, long.class, "timeLong", false, "TIME_LONG");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property UserType = new Property(11, int.class, "userType", false, "USER_TYPE");
        public final static Property DisPlayName = new Property(12, String.class, "disPlayName", false, "DIS_PLAY_NAME");
        public final static Property AvatarFilePath = new Property(13, String.class, "avatarFilePath", false, "AVATAR_FILE_PATH");
        /**
         * Stored as INTEGER 1 or 0 because SQLite has no boolean column type.
         */
        public final static Property IsShowTime = new Property(14, boolean.class, "isShowTime", false, "IS_SHOW_TIME");
        public final static Property SendState = new Property(15, int.class, "sendState", false, "SEND_STATE");
        public final static Property MediaFilePath = new Property(16, String.class, "mediaFilePath", false, "MEDIA_FILE_PATH");
        public final static Property Duration = new Property(17, long.class, "duration", false, "DURATION");
        /**
         * Boolean wrapper rather than boolean, so this field has three states: null, false and
         * true, stored as NULL, 0 and 1.
         */
        public final static Property DownloadFlag = new Property(18, Boolean.class, "downloadFlag", false, "DOWNLOAD_FLAG");
        public final static Property TaoWord = new Property(19, String.class, "taoWord", false, "TAO_WORD");
        public final static Property PurchaseUrl = new Property(20, String.class, "purchaseUrl", false, "PURCHASE_URL");
        public final static Property TaoType = new Property(21, int.class, "taoType", false, "TAO_TYPE");
        public final static Property GroupId = new Property(22, String.class, "groupId", false, "GROUP_ID");
        public final static Property RobotId = new Property(23, String.class, "robotId", false, "ROBOT_ID");
        public final static Property GroupName = new Property(24, String.class, "groupName", false, "GROUP_NAME");
        public final static Property RobotName = new Property(25, String.class, "robotName", false, "ROBOT_NAME");
        public final static Property QuestionId = new Property(26, String.class, "questionId", false, "QUESTION_ID");
        public final static Property RecordObjId = new Property(27, String.class, "recordObjId", false, "RECORD_OBJ_ID");
        public final static Property RecordGroupName = new Property(28, String.class, "recordGroupName", false, "RECORD_GROUP_NAME");
        /**
         * Last ordinal is 29, so the entity spans 30 columns, bind indices run 1 to 30, and cursor
         * offsets run offset + 0 to offset + 29.
         */
        public final static Property RecordisProcess = new Property(29, boolean.class, "recordisProcess", false, "RECORDIS_PROCESS");
    }


    /**
     * Builds the DAO from its table configuration alone, with no DaoSession attached.
     */
    public HistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to the base class.
     */
    public HistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "HISTORY_DATA"
        // (...), so calling it against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite supplies a fresh, never-reused id
        // whenever the bound id is NULL. The NOT NULL columns are exactly the ones backed by
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MSG_ID\" TEXT," + // 2: msgId
                "\"MSG_ID__N\" TEXT," + // 3: msgId_N
                "\"FILE_URL\" TEXT," + // 4: fileUrl
                "\"UUID\" INTEGER NOT NULL ," + // 5: uuid
                "\"TEXT\" TEXT," + // 6: text
                "\"TEXT_SIZE\" REAL NOT NULL ," + // 7: textSize
                "\"TIME_STRING\" TEXT," + // 8: timeString
                "\"TIME_LONG\" INTEGER NOT NULL ," + // 9: timeLong
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 11: userType
                "\"DIS_PLAY_NAME\" TEXT," + // 12: disPlayName
                "\"AVATAR_FILE_PATH\" TEXT," + // 13: avatarFilePath
                "\"IS_SHOW_TIME\" INTEGER NOT NULL ," + // 14: isShowTime
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 15: sendState
                "\"MEDIA_FILE_PATH\" TEXT," + // 16: mediaFilePath
                "\"DURATION\" INTEGER NOT NULL ," + // 17: duration
                "\"DOWNLOAD_FLAG\" INTEGER," + // 18: downloadFlag
                "\"TAO_WORD\" TEXT," + // 19: taoWord
                "\"PURCHASE_URL\" TEXT," + // 20: purchaseUrl
                "\"TAO_TYPE\" INTEGER NOT NULL ," + // 21: taoType
                "\"GROUP_ID\" TEXT," + // 22: groupId
                "\"ROBOT_ID\" TEXT," + // 23: robotId
                "\"GROUP_NAME\" TEXT," + // 24: groupName
                "\"ROBOT_NAME\" TEXT," + // 25: robotName
                "\"QUESTION_ID\" TEXT," + // 26: questionId
                "\"RECORD_OBJ_ID\" TEXT," + // 27: recordObjId
                "\"RECORD_GROUP_NAME\" TEXT," + // 28: recordGroupName
                "\"RECORDIS_PROCESS\" INTEGER NOT NULL );"); // 29: recordisProcess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert statement prepared by the base class: parameter i holds the column with
     * ordinal i - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryData entity) {
        // Prepared statements are reused from one entity to the next, and bound values persist
        // until cleared. Null fields below skip their bind, so without this reset a null field
        // would silently inherit the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite generates the key; a set
        // id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
 
        String msgId_N = entity.getMsgId_N();
        if (msgId_N != null) {
            stmt.bindString(4, msgId_N);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        // Primitive fields cannot be null, so they are bound without a check, satisfying the NOT
        // NULL columns.
        stmt.bindLong(6, entity.getUuid());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        // The float is widened to double for the REAL column; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(8, entity.getTextSize());
 
        String timeString = entity.getTimeString();
        if (timeString != null) {
            stmt.bindString(9, timeString);
        }
        stmt.bindLong(10, entity.getTimeLong());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getUserType());
 
        String disPlayName = entity.getDisPlayName();
        if (disPlayName != null) {
            stmt.bindString(13, disPlayName);
        }
 
        String avatarFilePath = entity.getAvatarFilePath();
        if (avatarFilePath != null) {
            stmt.bindString(14, avatarFilePath);
        }
        // true becomes 1 and false becomes 0, matching the getShort(...) != 0 test used when
        // reading.
        stmt.bindLong(15, entity.getIsShowTime() ? 1L: 0L);
        stmt.bindLong(16, entity.getSendState());
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(17, mediaFilePath);
        }
        stmt.bindLong(18, entity.getDuration());
 
        Boolean downloadFlag = entity.getDownloadFlag();
        if (downloadFlag != null) {
            // A null downloadFlag is left unbound and stored as NULL, which keeps its third state
            // distinct from false.
            stmt.bindLong(19, downloadFlag ? 1L: 0L);
        }
 
        String taoWord = entity.getTaoWord();
        if (taoWord != null) {
            stmt.bindString(20, taoWord);
        }
 
        String purchaseUrl = entity.getPurchaseUrl();
        if (purchaseUrl != null) {
            stmt.bindString(21, purchaseUrl);
        }
        stmt.bindLong(22, entity.getTaoType());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(23, groupId);
        }
 
        String robotId = entity.getRobotId();
        if (robotId != null) {
            stmt.bindString(24, robotId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(25, groupName);
        }
 
        String robotName = entity.getRobotName();
        if (robotName != null) {
            stmt.bindString(26, robotName);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(27, questionId);
        }
 
        String recordObjId = entity.getRecordObjId();
        if (recordObjId != null) {
            stmt.bindString(28, recordObjId);
        }
 
        String recordGroupName = entity.getRecordGroupName();
        if (recordGroupName != null) {
            stmt.bindString(29, recordGroupName);
        }
        // The last parameter is 30, matching ordinal 29 plus one.
        stmt.bindLong(30, entity.getRecordisProcess() ? 1L: 0L);
    }

    /**
     * This overload takes android's SQLiteStatement instead of greenDAO's DatabaseStatement. It
     * uses the same indices, null checks and conversions as the overload above, and the two must
     * stay in step or rows will be written differently depending on which one the base class
     * calls.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryData entity) {
        // Cleared for the same reason as in the other overload: skipped null binds must not
        // inherit stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
 
        String msgId_N = entity.getMsgId_N();
        if (msgId_N != null) {
            stmt.bindString(4, msgId_N);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        stmt.bindLong(6, entity.getUuid());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        stmt.bindDouble(8, entity.getTextSize());
 
        String timeString = entity.getTimeString();
        if (timeString != null) {
            stmt.bindString(9, timeString);
        }
        stmt.bindLong(10, entity.getTimeLong());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getUserType());
 
        String disPlayName = entity.getDisPlayName();
        if (disPlayName != null) {
            stmt.bindString(13, disPlayName);
        }
 
        String avatarFilePath = entity.getAvatarFilePath();
        if (avatarFilePath != null) {
            stmt.bindString(14, avatarFilePath);
        }
        stmt.bindLong(15, entity.getIsShowTime() ? 1L: 0L);
        stmt.bindLong(16, entity.getSendState());
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(17, mediaFilePath);
        }
        stmt.bindLong(18, entity.getDuration());
 
        Boolean downloadFlag = entity.getDownloadFlag();
        if (downloadFlag != null) {
            stmt.bindLong(19, downloadFlag ? 1L: 0L);
        }
 
        String taoWord = entity.getTaoWord();
        if (taoWord != null) {
            stmt.bindString(20, taoWord);
        }
 
        String purchaseUrl = entity.getPurchaseUrl();
        if (purchaseUrl != null) {
            stmt.bindString(21, purchaseUrl);
        }
        stmt.bindLong(22, entity.getTaoType());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(23, groupId);
        }
 
        String robotId = entity.getRobotId();
        if (robotId != null) {
            stmt.bindString(24, robotId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(25, groupName);
        }
 
        String robotName = entity.getRobotName();
        if (robotName != null) {
            stmt.bindString(26, robotName);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(27, questionId);
        }
 
        String recordObjId = entity.getRecordObjId();
        if (recordObjId != null) {
            stmt.bindString(28, recordObjId);
        }
 
        String recordGroupName = entity.getRecordGroupName();
        if (recordGroupName != null) {
            stmt.bindString(29, recordGroupName);
        }
        stmt.bindLong(30, entity.getRecordisProcess() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index where this entity's columns begin in the cursor row, so the key sits
        // at offset + 0. A NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryData readEntity(Cursor cursor, int offset) {
        // Builds the entity from one row. The arguments must follow the HistoryData constructor's
        // parameter order, which tracks the ordinals; for example, with offset 0, uuid comes from
        // column 5 and recordisProcess from column 29. Nullable columns are checked with isNull
        // first so they map to null rather than 0 or empty values. NOT NULL columns are read
        // directly, and boolean columns turn any nonzero short into true.
        HistoryData entity = new HistoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgId_N
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
            cursor.getLong(offset + 5), // uuid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
            cursor.getFloat(offset + 7), // textSize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // timeString
            cursor.getLong(offset + 9), // timeLong
            cursor.getInt(offset + 10), // type
            cursor.getInt(offset + 11), // userType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // disPlayName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // avatarFilePath
            cursor.getShort(offset + 14) != 0, // isShowTime
            cursor.getInt(offset + 15), // sendState
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mediaFilePath
            cursor.getLong(offset + 17), // duration
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // downloadFlag
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // taoWord
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // purchaseUrl
            cursor.getInt(offset + 21), // taoType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // groupId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // robotId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // groupName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // robotName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // questionId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // recordObjId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // recordGroupName
            cursor.getShort(offset + 29) != 0 // recordisProcess
        );
        // A new instance is returned each call; the base class decides whether to cache it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryData entity, int offset) {
        // Refreshes an existing instance in place from the row at the given offset. Every field is
        // overwritten, so a NULL column resets a field to null and stale values do not survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgId_N(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUuid(cursor.getLong(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Reads the REAL column back as float, dropping the extra double precision given to it by
        // bindDouble.
        entity.setTextSize(cursor.getFloat(offset + 7));
        entity.setTimeString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeLong(cursor.getLong(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setUserType(cursor.getInt(offset + 11));
        entity.setDisPlayName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvatarFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        entity.setIsShowTime(cursor.getShort(offset + 14) != 0);
        entity.setSendState(cursor.getInt(offset + 15));
        entity.setMediaFilePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDuration(cursor.getLong(offset + 17));
        // Keeps the three-state mapping: NULL gives null, 0 gives false, and any other value gives
        // true.
        entity.setDownloadFlag(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setTaoWord(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPurchaseUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTaoType(cursor.getInt(offset + 21));
        entity.setGroupId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRobotId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGroupName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRobotName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setQuestionId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRecordObjId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecordGroupName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Last column at offset + 29, the thirtieth in this entity's run.
        entity.setRecordisProcess(cursor.getShort(offset + 29) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryData entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it onto the entity lets later calls
        // that look the row up by getKey find it, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HistoryData entity) {
        // Unlike getKey, this calls entity.getId() with no null check, so callers must pass a
        // non-null entity. It answers false for an entity whose id has not been set, for example
        // before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always returns true, so the base class treats HistoryData entities as updateable.
        return true;
    }
    
}
