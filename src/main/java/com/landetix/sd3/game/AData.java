/*
 * Plain holder for a position, vertical gap and target values and a mode; Copy overwrites all
 * seven fields of dst from ad.
 */
package com.landetix.sd3.game;

class AData {
	float x;
	float y;

	float start_y_gap;
	float target_y;

	float ypower; // 발사 직후 갭 초기화 시 쓰임.
	float finaly;

	int mode; // 0 : 일반

	static void Copy(AData dst, AData ad){
		dst.x = ad.x;
		dst.y = ad.y;
		dst.start_y_gap = ad.start_y_gap;
		dst.target_y = ad.target_y;

		dst.ypower = ad.ypower;
		dst.finaly = ad.finaly;
		dst.mode =ad.mode;
	}
}
