/*
 * Contract for a database's version, file name and SQL statement arrays.
 */
package com.altatix.remocon.common;

public interface DatabaseData {

	public int getVersion();
	public String getDBName();
	public String[] getTableData();
	public String[] getUserData();
	
}
