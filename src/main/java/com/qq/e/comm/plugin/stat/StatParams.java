/*
 * A key-to-value map for statistics; the copy constructor takes another's entries.
 */
package com.qq.e.comm.plugin.stat;

import java.util.HashMap;

public class StatParams extends HashMap<String, Object>{

	public StatParams() {
	}

	public StatParams(StatParams params) {
		super(params);
	}
}
