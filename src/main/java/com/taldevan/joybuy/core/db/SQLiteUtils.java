/*
 * Gives single-instance access to the HistoryData table via greenDAO, mirroring
 * SQLiteForGroupMUtils query for query. The DAO comes from the DaoSession held by ChainApp, so
 * that session must exist before the first getInstance call. Apart from findAll and deleteAll,
 * each method filters by user id. They page older records 30 at a time, fetch the newest record
 * (optionally with UserType and SendState filters), or match exactly on id, uuid or a message-id
 * column.
 */
package com.taldevan.joybuy.core.db;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.core.greendao.DaoSession;
import com.taldevan.joybuy.core.greendao.HistoryData;
import com.taldevan.joybuy.core.greendao.HistoryDataDao;

import java.util.List;

public class SQLiteUtils {

	private final DaoSession daoSession;
	
	private final HistoryDataDao historyDataDao;
	
	/**
	 * Volatile keeps double-checked locking correct across threads.
	 */
	private volatile static SQLiteUtils _instance;

	private SQLiteUtils(){
		this.daoSession = ChainApp.getInstance().getDaoSession();
		this.historyDataDao = daoSession.getHistoryDataDao();
	}

	/**
	 * Locks only while the instance is still null. The second check inside the lock prevents a
	 * duplicate instance.
	 */
	public static SQLiteUtils getInstance() {
		if (_instance == null) {
			synchronized (SQLiteUtils.class){
				if (_instance == null){
					_instance = new SQLiteUtils();
				}
			}
		}

		return _instance;
	}

	/**
	 * greenDAO returns the new row id.
	 */
	public long addData(HistoryData data) {
		return historyDataDao.insert(data);
	}
	
	public void deleteData(HistoryData person) {
		historyDataDao.delete(person);
	}
	
	public void updataDate(HistoryData person) {
		historyDataDao.update(person);
	}

	public List<HistoryData> findAll(){
		return historyDataDao.queryBuilder().list();
	}
	
	/**
	 * Gives up to 30 of the user's rows with id below the argument, highest id first. An argument
	 * of 50 returns at most ids 49 down to 20.
	 */
	public List<HistoryData> find30ById(Long id, String userId) {
		return historyDataDao.queryBuilder()
				.where(HistoryDataDao.Properties.Id.lt(id))
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.orderDesc(HistoryDataDao.Properties.Id)
				.limit(30)
				.build()
				.list();
	}
	
	/**
	 * Returns null when the user has no history rows.
	 */
	public HistoryData findRecently(String userId) {
		return historyDataDao.queryBuilder()
				.orderDesc(HistoryDataDao.Properties.Id)
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.limit(1)
				.build()
				.unique();
	}
	
	/**
	 * Picks the newest row having UserType 0 and SendState 1.
	 */
	public HistoryData findRotbotRecentlyMsgId(String userId) {
		return historyDataDao.queryBuilder()
				.orderDesc(HistoryDataDao.Properties.Id)
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.where(HistoryDataDao.Properties.UserType.eq(0))
				.where(HistoryDataDao.Properties.SendState.eq(1))
				.limit(1)
				.build()
				.unique();
	}
	
	/**
	 * Same query with UserType 1 instead of 0.
	 */
	public HistoryData findOwnRecentlyMsgId(String userId) {
		return historyDataDao.queryBuilder()
				.orderDesc(HistoryDataDao.Properties.Id)
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.where(HistoryDataDao.Properties.UserType.eq(1))
				.where(HistoryDataDao.Properties.SendState.eq(1))
				.limit(1)
				.build()
				.unique();
	}
	
	public List<HistoryData> selectById(long id, String userId){
		return historyDataDao.queryBuilder()
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.where(HistoryDataDao.Properties.Id.eq(id))
				.build()
				.list();
	}
	
	/**
	 * Null when nothing matches; fails when more than one row shares this uuid for the user.
	 */
	public HistoryData selectByUuid(long uuid, String userId){
		return historyDataDao.queryBuilder()
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.where(HistoryDataDao.Properties.Uuid.eq(uuid))
				.build()
				.unique();
	}
	
	public HistoryData selectBymsgId_N(String msgId, String userId){
		return historyDataDao.queryBuilder()
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.where(HistoryDataDao.Properties.MsgId_N.eq(msgId))
				.build()
				.unique();
	}

	public HistoryData selectBymsgId(String msgId, String userId){
		return historyDataDao.queryBuilder()
				.where(HistoryDataDao.Properties.UserId.eq(userId))
				.where(HistoryDataDao.Properties.MsgId.eq(msgId))
				.build()
				.unique();
	}

	/**
	 * Removes every user's rows at once.
	 */
	public void deleteAll() {
		historyDataDao.deleteAll();
	}
}
