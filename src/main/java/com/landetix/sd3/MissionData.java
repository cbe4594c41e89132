/*
 * Package-private holder of three integers for one mission, with no logic.
 */
package com.landetix.sd3;

public class MissionData {
	int Bosang;
	int Count;
	int Idx;
}
