/*
 * Gives single-instance access to the GroupManageData table through the greenDAO DAO taken from
 * the application's DaoSession. Every lookup except findAll filters by user id, so records of
 * different users share one table but are read separately. Reads cover paging backward by id in
 * blocks of 30, the newest record (optionally narrowed by UserType and SendState), and exact
 * matches on id, uuid or either message-id column. The first getInstance call needs ChainApp's
 * DaoSession ready, because the constructor reads it.
 */
package com.taldevan.joybuy.core.db;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.core.greendao.DaoSession;
import com.taldevan.joybuy.core.greendao.GroupManageData;
import com.taldevan.joybuy.core.greendao.GroupManageDataDao;

import java.util.List;

public class SQLiteForGroupMUtils {

	private final DaoSession daoSession;
	
	private final GroupManageDataDao groupManageDataDao;
	
	/**
	 * Volatile so that double-checked locking cannot publish a half-built instance to another
	 * thread.
	 */
	private volatile static SQLiteForGroupMUtils _instance;

	/**
	 * Session and DAO are captured once; the singleton keeps them for the life of the process.
	 */
	private SQLiteForGroupMUtils(){
		this.daoSession = ChainApp.getInstance().getDaoSession();
		this.groupManageDataDao = daoSession.getGroupManageDataDao();
	}

	/**
	 * The outer null check avoids locking after creation. The inner check stops two threads that
	 * both passed the outer one from each building an instance.
	 */
	public static SQLiteForGroupMUtils getInstance() {
		if (_instance == null) {
			synchronized (SQLiteForGroupMUtils.class){
				if (_instance == null){
					_instance = new SQLiteForGroupMUtils();
				}
			}
		}

		return _instance;
	}

	/**
	 * Returns the row id greenDAO assigns to the inserted record.
	 */
	public long addData(GroupManageData data) {
		return groupManageDataDao.insert(data);
	}
	
	public void deleteData(GroupManageData person) {
		groupManageDataDao.delete(person);
	}
	
	public void updataDate(GroupManageData person) {
		groupManageDataDao.update(person);
	}

	public List<GroupManageData> findAll(){
		return groupManageDataDao.queryBuilder().list();
	}
	
	/**
	 * Returns up to 30 of the user's records whose id is strictly below the given id, newest
	 * first. For example, id 100 with every id present gives 99 down to 70.
	 */
	public List<GroupManageData> find30ById(Long id, String userId) {
		return groupManageDataDao.queryBuilder()
				.where(GroupManageDataDao.Properties.Id.lt(id))
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.orderDesc(GroupManageDataDao.Properties.Id)
				.limit(30)
				.build()
				.list();
	}
	
	/**
	 * Ordering by id descending with limit 1 picks the highest id. unique() yields null when the
	 * user has no rows.
	 */
	public GroupManageData findRecently(String userId) {
		return groupManageDataDao.queryBuilder()
				.orderDesc(GroupManageDataDao.Properties.Id)
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.limit(1)
				.build()
				.unique();
	}
	
	/**
	 * Same as findRecently, but only rows with UserType 0 and SendState 1 qualify.
	 */
	public GroupManageData findRotbotRecentlyMsgId(String userId) {
		return groupManageDataDao.queryBuilder()
				.orderDesc(GroupManageDataDao.Properties.Id)
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.where(GroupManageDataDao.Properties.UserType.eq(0))
				.where(GroupManageDataDao.Properties.SendState.eq(1))
				.limit(1)
				.build()
				.unique();
	}
	
	/**
	 * Counterpart of the previous query, for UserType 1 with SendState 1.
	 */
	public GroupManageData findOwnRecentlyMsgId(String userId) {
		return groupManageDataDao.queryBuilder()
				.orderDesc(GroupManageDataDao.Properties.Id)
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.where(GroupManageDataDao.Properties.UserType.eq(1))
				.where(GroupManageDataDao.Properties.SendState.eq(1))
				.limit(1)
				.build()
				.unique();
	}
	
	/**
	 * Returns a list, which is empty when nothing matches, rather than null.
	 */
	public List<GroupManageData> selectById(long id, String userId){
		return groupManageDataDao.queryBuilder()
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.where(GroupManageDataDao.Properties.Id.eq(id))
				.build()
				.list();
	}
	
	/**
	 * unique() gives null when no row matches and fails if several rows match for this user.
	 */
	public GroupManageData selectByUuid(long uuid, String userId){
		return groupManageDataDao.queryBuilder()
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.where(GroupManageDataDao.Properties.Uuid.eq(uuid))
				.build()
				.unique();
	}
	
	public GroupManageData selectBymsgId_N(String msgId, String userId){
		return groupManageDataDao.queryBuilder()
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.where(GroupManageDataDao.Properties.MsgId_N.eq(msgId))
				.build()
				.unique();
	}

	public GroupManageData selectBymsgId(String msgId, String userId){
		return groupManageDataDao.queryBuilder()
				.where(GroupManageDataDao.Properties.UserId.eq(userId))
				.where(GroupManageDataDao.Properties.MsgId.eq(msgId))
				.build()
				.unique();
	}

	/**
	 * Clears the whole table for every user, not only one user id.
	 */
	public void deleteAll() {
		groupManageDataDao.deleteAll();
	}
}
