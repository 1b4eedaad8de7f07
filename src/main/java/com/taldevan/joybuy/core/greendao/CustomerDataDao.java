/*
 * Maps CustomerData objects to rows of the CUSTOMER_DATA SQLite table and back for the greenDAO
 * framework. The Properties table, the CREATE TABLE text, both bindValues overloads and both
 * readEntity methods all depend on one fixed column order, from _id at position 0 to TAO_TYPE at
 * position 20, so adding or moving a column means changing all of them together. greenDAO's
 * AbstractDao calls bindValues to fill insert and update statements, and calls readKey and
 * readEntity on query cursors. After an insert it calls updateKeyAfterInsert so the entity gets
 * the row id that SQLite assigned.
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
 * DAO for table "CUSTOMER_DATA".
*/
public class CustomerDataDao extends AbstractDao<CustomerData, Long> {

    /**
     * Table name exposed for queries; it has to equal the quoted name that createTable and
     * dropTable repeat as a literal.
     */
    public static final String TABLENAME = "CUSTOMER_DATA";

    /**
     * Properties of entity CustomerData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, the Java type, the entity field name, whether it
         * is the primary key and the column name. The ordinal is the cursor position that
         * readEntity reads. bindValues uses the ordinal plus one because statement parameters
         * start at 1, so FileUrl at ordinal 3 is bound at index 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgId_N = new Property(2, String.class, "msgId_N", false, "MSG_ID__N");
        public final static Property FileUrl = new Property(3, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Primitive types such as long here go with NOT NULL columns, while reference types such
         * as String go with nullable ones; the same split decides which fields bindValues may
         * skip.
         */
        public final static Property Uuid = new Property(4, long.class, "uuid", false, "UUID");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property TextSize = new Property(6, float.class, "textSize", false, "TEXT_SIZE");
        public final static Property TimeString = new Property(7, String.class, "timeString", false, "TIME_STRING");
        public final static Property TimeLong = new Property(8, long.class, "timeLong", false, "TIME_LONG");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property UserType = new Property(10, int.class, "userType", false, "USER_TYPE");
        public final static Property DisPlayName = new Property(11, String.class, "disPlayName", false, "DIS_PLAY_NAME");
        public final static Property AvatarFilePath = new Property(12, String.class, "avatarFilePath", false, "AVATAR_FILE_PATH");
        public final static Property IsShowTime = new Property(13, boolean.class, "isShowTime", false, "IS_SHOW_TIME");
        public final static Property SendState = new Property(14, int.class, "sendState", false, "SEND_STATE");
        public final static Property MediaFilePath = new Property(15, String.class, "mediaFilePath", false, "MEDIA_FILE_PATH");
        public final static Property Duration = new Property(16, long.class, "duration", false, "DURATION");
        /**
         * The boxed Boolean lets DOWNLOAD_FLAG be NULL as well as 1 or 0, unlike IS_SHOW_TIME,
         * which comes from a primitive boolean.
         */
        public final static Property DownloadFlag = new Property(17, Boolean.class, "downloadFlag", false, "DOWNLOAD_FLAG");
        public final static Property TaoWord = new Property(18, String.class, "taoWord", false, "TAO_WORD");
        public final static Property PurchaseUrl = new Property(19, String.class, "purchaseUrl", false, "PURCHASE_URL");
        public final static Property TaoType = new Property(20, int.class, "taoType", false, "TAO_TYPE");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands the owning DaoSession to
     * the base class.
     */
    public CustomerDataDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CUSTOMER_DATA"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite pick the
        // next row id; every column backed by a primitive field carries NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"MSG_ID__N\" TEXT," + // 2: msgId_N
                "\"FILE_URL\" TEXT," + // 3: fileUrl
                "\"UUID\" INTEGER NOT NULL ," + // 4: uuid
                "\"TEXT\" TEXT," + // 5: text
                "\"TEXT_SIZE\" REAL NOT NULL ," + // 6: textSize
                "\"TIME_STRING\" TEXT," + // 7: timeString
                "\"TIME_LONG\" INTEGER NOT NULL ," + // 8: timeLong
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 10: userType
                "\"DIS_PLAY_NAME\" TEXT," + // 11: disPlayName
                "\"AVATAR_FILE_PATH\" TEXT," + // 12: avatarFilePath
                "\"IS_SHOW_TIME\" INTEGER NOT NULL ," + // 13: isShowTime
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 14: sendState
                "\"MEDIA_FILE_PATH\" TEXT," + // 15: mediaFilePath
                "\"DURATION\" INTEGER NOT NULL ," + // 16: duration
                "\"DOWNLOAD_FLAG\" INTEGER," + // 17: downloadFlag
                "\"TAO_WORD\" TEXT," + // 18: taoWord
                "\"PURCHASE_URL\" TEXT," + // 19: purchaseUrl
                "\"TAO_TYPE\" INTEGER NOT NULL );"); // 20: taoType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "CUSTOMER_DATA", which succeeds quietly when
        // the table is missing; with false the statement fails in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerData entity) {
        // Bindings persist on a reused statement, and null fields below are simply left unbound.
        // Without this clear, a null field would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which means NULL, so the AUTOINCREMENT key assigns
        // a new id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgId_N = entity.getMsgId_N();
        if (msgId_N != null) {
            stmt.bindString(3, msgId_N);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getUuid());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
        // The float is widened to double for the REAL column, and readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(7, entity.getTextSize());
 
        String timeString = entity.getTimeString();
        if (timeString != null) {
            stmt.bindString(8, timeString);
        }
        stmt.bindLong(9, entity.getTimeLong());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getUserType());
 
        String disPlayName = entity.getDisPlayName();
        if (disPlayName != null) {
            stmt.bindString(12, disPlayName);
        }
 
        String avatarFilePath = entity.getAvatarFilePath();
        if (avatarFilePath != null) {
            stmt.bindString(13, avatarFilePath);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(14, entity.getIsShowTime() ? 1L: 0L);
        stmt.bindLong(15, entity.getSendState());
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(16, mediaFilePath);
        }
        stmt.bindLong(17, entity.getDuration());
 
        // Three states: null leaves DOWNLOAD_FLAG NULL, true binds 1 and false binds 0.
        Boolean downloadFlag = entity.getDownloadFlag();
        if (downloadFlag != null) {
            stmt.bindLong(18, downloadFlag ? 1L: 0L);
        }
 
        String taoWord = entity.getTaoWord();
        if (taoWord != null) {
            stmt.bindString(19, taoWord);
        }
 
        String purchaseUrl = entity.getPurchaseUrl();
        if (purchaseUrl != null) {
            stmt.bindString(20, purchaseUrl);
        }
        // Last parameter, index 21, which matches TAO_TYPE at ordinal 20.
        stmt.bindLong(21, entity.getTaoType());
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two bodies must stay identical in parameter order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgId_N = entity.getMsgId_N();
        if (msgId_N != null) {
            stmt.bindString(3, msgId_N);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
        stmt.bindLong(5, entity.getUuid());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
        stmt.bindDouble(7, entity.getTextSize());
 
        String timeString = entity.getTimeString();
        if (timeString != null) {
            stmt.bindString(8, timeString);
        }
        stmt.bindLong(9, entity.getTimeLong());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getUserType());
 
        String disPlayName = entity.getDisPlayName();
        if (disPlayName != null) {
            stmt.bindString(12, disPlayName);
        }
 
        String avatarFilePath = entity.getAvatarFilePath();
        if (avatarFilePath != null) {
            stmt.bindString(13, avatarFilePath);
        }
        stmt.bindLong(14, entity.getIsShowTime() ? 1L: 0L);
        stmt.bindLong(15, entity.getSendState());
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(16, mediaFilePath);
        }
        stmt.bindLong(17, entity.getDuration());
 
        Boolean downloadFlag = entity.getDownloadFlag();
        if (downloadFlag != null) {
            stmt.bindLong(18, downloadFlag ? 1L: 0L);
        }
 
        String taoWord = entity.getTaoWord();
        if (taoWord != null) {
            stmt.bindString(19, taoWord);
        }
 
        String purchaseUrl = entity.getPurchaseUrl();
        if (purchaseUrl != null) {
            stmt.bindString(20, purchaseUrl);
        }
        stmt.bindLong(21, entity.getTaoType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and it is nonzero when a
        // query puts other columns before them. Only the first column, _id, is read, and a NULL id
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerData readEntity(Cursor cursor, int offset) {
        // Builds a new entity positionally through the all-args constructor, so the argument order
        // must match both the column order and the constructor's parameter list. Nullable columns
        // are tested with isNull so that a NULL comes back as Java null; NOT NULL columns are read
        // directly.
        CustomerData entity = new CustomerData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgId_N
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileUrl
            cursor.getLong(offset + 4), // uuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.getFloat(offset + 6), // textSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // timeString
            cursor.getLong(offset + 8), // timeLong
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // userType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // disPlayName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatarFilePath
            cursor.getShort(offset + 13) != 0, // isShowTime
            cursor.getInt(offset + 14), // sendState
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mediaFilePath
            cursor.getLong(offset + 16), // duration
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // downloadFlag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // taoWord
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // purchaseUrl
            cursor.getInt(offset + 20) // taoType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerData entity, int offset) {
        // Refreshes an existing object in place by overwriting every field, setting nullable ones
        // to null when their column is NULL, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId_N(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUuid(cursor.getLong(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTextSize(cursor.getFloat(offset + 6));
        entity.setTimeString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeLong(cursor.getLong(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setUserType(cursor.getInt(offset + 10));
        entity.setDisPlayName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAvatarFilePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any nonzero stored value reads back as true, so the 1 written by bindValues round-trips
        // to true and 0 to false.
        entity.setIsShowTime(cursor.getShort(offset + 13) != 0);
        entity.setSendState(cursor.getInt(offset + 14));
        entity.setMediaFilePath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDuration(cursor.getLong(offset + 16));
        // Restores the three-state flag: NULL becomes null, 0 becomes false and anything else
        // becomes true.
        entity.setDownloadFlag(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setTaoWord(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPurchaseUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTaoType(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomerData entity, long rowId) {
        // Copies the SQLite row id into the entity so that later updates and deletes keyed by
        // getKey reach the same row. Because _id is INTEGER PRIMARY KEY, the row id and the key
        // are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerData entity) {
        // Returns null both for a null entity and for one whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomerData entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against existing rows of this table.
        return true;
    }
    
}
