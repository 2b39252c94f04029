/*
 * 友盟分享 SDK 内部数据库 com.umeng.socialize.net.dplus.db.DBManager 的替身：应用只声明了这个类型的字段，从不使用。
 */
package com.umeng.socialize.net.dplus.db;

public class DBManager {
}
