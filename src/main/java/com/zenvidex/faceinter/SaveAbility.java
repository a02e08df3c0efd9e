/*
 * Contract for objects that load and save their own data.
 */
package com.zenvidex.faceinter;

public interface SaveAbility {
	public void LoadData();

	public void SaveData();
}
