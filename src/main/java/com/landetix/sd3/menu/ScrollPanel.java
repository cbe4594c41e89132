/*
 * Keeps groups of scrollable panels, keyed by an integer, where Touch reacts to press, move and
 * release and Action advances scrolling once per call. A panel in target mode lays its buttons out
 * at a fixed gap, snaps to whole item positions through Scroll_Target, and passes taps to
 * menu.mUI.SetBut. A free panel scrolls through its CheckScrollX/CheckScrollY arrays and passes
 * taps to the listener. Touch and Action share each panel's PressChoice, ScrollOK, Scroll_Target
 * and scroll arrays.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageRect;
import com.landetix.image.Rect;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ScrollPanelListener;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

//滚动视窗，一个UI上可以有多个滚动视窗
public class ScrollPanel {
	/**
	 * AddPanel and AddAtPanel ignore keys that are not here yet, so SetPanel must create a group's
	 * list first.
	 */
	public Map<Integer, LinkedList<Panel>> ListItem = new HashMap<Integer, LinkedList<Panel>>();
	public Menu menu;
	public ScrollPanelListener mListener;

	public ScrollPanel(Menu m, ScrollPanelListener l) {
		menu = m;
		mListener = l;
	}

	public void SetPanel(int key, LinkedList<Panel> list) {
		ListItem.put(key, list);
	}

	public void AddPanel(int key, Panel temp) {
		if (ListItem.containsKey(key)) {
			LinkedList<Panel> templist = ListItem.get(key);
			templist.add(temp);
			ListItem.put(key, templist);
		}
	}

	public void AddAtPanel(int key, int Emum, Panel temp) {
		if (ListItem.containsKey(key)) {
			LinkedList<Panel> templist = ListItem.get(key);
			// An index at or past the end appends instead, so a panel given index 5 in a two-item
			// list lands at index 2.
			if (templist.size() > Emum) {
				templist.set(Emum, temp);
			} else {
				templist.add(temp);
			}
			ListItem.put(key, templist);
		}
	}

	/**
	 * Returns the stored list itself, or null for an unknown key.
	 */
	public List<Panel> GetPanel(int key) {
		if (ListItem.containsKey(key))
			return ListItem.get(key);
		else
			return null;
	}

	/**
	 * Only axes where the content extent exceeds the clip size scroll. Target panels move sx/sy
	 * toward Scroll_Target, while free panels hand their scroll arrays to CheckScroll and ignore
	 * its return value.
	 */
	public void Action(int key) {
		if (ListItem.containsKey(key)) {
			for (Panel p : ListItem.get(key)) {
				if (p.target) {
					if (p.max_wid > p.Clip.wid) {
						p.sx = MenuCheck.GetTargetScroll(p.sx,
								p.Scroll_Target, p.gab, p.power);
					}
					if (p.max_hei > p.Clip.hei) {
						p.sy = MenuCheck.GetTargetScroll(p.sy,
								p.Scroll_Target, p.gab, p.power);
					}
				} else {
					if (p.max_wid > p.Clip.wid) {
						MenuCheck.CheckScroll(p.CheckScrollX);
					}
					if (p.max_hei > p.Clip.hei) {
						MenuCheck.CheckScroll(p.CheckScrollY);
					}
				}
			}
		}
	}

	// key 为滚动视窗组编号
	public void Touch(int key, TouchData td) {
		if (ListItem.containsKey(key)) {
			for (Panel p : ListItem.get(key)) {
				// act 0 is a press. Any other value is a move, and it counts as a release when
				// ReleaseCheck is set.
				if (td.act == 0) {
					// touch begin
					if (p.target) {
						// The press is recorded before the clip test, so a press outside the clip
						// keeps its choice but leaves ScrollOK false.
						p.PressChoice = GetTouch(p, td);
						p.ScrollOK = false;
						// While a UI button is held, this returns from the whole method and skips
						// the rest of the group's panels.
						if (menu.mUI.butNum != -1)
							return;

						if (menu.mUI.butNum == -1
								&& (td.x >= p.Clip.x && td.x <= p.Clip.x
										+ p.Clip.wid && td.y >= p.Clip.y && td.y <= p.Clip.y
										+ p.Clip.hei)) {
							p.ScrollOK = true;
						}
					} else {
						p.ScrollOK = false;
						if (menu.mUI.butNum == -1
								&& (td.x >= p.Clip.x && td.x <= p.Clip.x
										+ p.Clip.wid && td.y >= p.Clip.y && td.y <= p.Clip.y
										+ p.Clip.hei)) {
							p.PressChoice = this.mListener.GetTouch(key, p, td);
							p.ScrollOK = true;
						}
					}
				} else {
					// touch move / release
					int touchGapX;
					int touchGapY;
					float gapx = Math.abs(td.lastx - td.x);
					float gapy = Math.abs(td.lasty - td.y);
					if (p.target) {
						if (p.ScrollOK) {
							if (td.ReleaseCheck) {
								if (p.PressChoice >= 0) {
									// A tap fires only if the release lands on the same button.
									// Tapping the already saved choice again does nothing.
									if (p.PressChoice == GetTouch(p, td)) {
										if (p.SaveChoice != p.PressChoice)
											menu.mUI
													.SetBut(p.button[p.PressChoice].action);
									}
								}
								p.SaveChoice = p.PressChoice;
								p.PressChoice = -1;
							}
							touchGapX = 0;
							touchGapY = 0;
							float PreTarget = (float) p.Scroll_Target;
							if (p.max_wid > p.Clip.wid) {
								if (gapx > 3) {
									// The drag becomes item units at 50 pixels each, so a
									// 100-pixel drag to the left adds 2. Moves of 3 pixels or less
									// are ignored.
									p.Scroll_Target += (float) ((td.lastx - td.x) / 50.0f);
								}
								// The gaps widen the accepted area by 60 pixels across the scroll
								// axis. If both axes overflow, the vertical settings win.
								touchGapX = 0;
								touchGapY = 60;
							}
							if (p.max_hei > p.Clip.hei) {
								if (gapy > 3) {
									p.Scroll_Target += (float) ((td.lasty - td.y) / 50.0f);
								}
								touchGapX = 60;
								touchGapY = 0;
							}

							// 判断捲轴移动大否
							if (Math.abs(PreTarget - p.Scroll_Target) > 0.15f) {
								p.SaveChoice = p.PressChoice;
								p.PressChoice = -1;
							}

							if ((td.x >= p.Clip.x - touchGapX && td.x <= p.Clip.x
									+ p.Clip.wid + touchGapX)
									&& (td.y >= p.Clip.y - touchGapY && td.y <= p.Clip.y
											+ p.Clip.hei + touchGapY)) {
								// Adjust
								p.Scroll_Target = MenuCheck
										.GetTargetScrollTarget(p.Scroll_Target,
												p.checkCount, p.maxCount,
												td.ReleaseCheck);
							} else {
								p.ScrollOK = false;
								p.Scroll_Target = MenuCheck
										.GetTargetScrollTarget(p.Scroll_Target,
												p.checkCount, p.maxCount, true);
							}
						}
					} else {
						if (p.ScrollOK) {
							if (td.ReleaseCheck) {
								if (p.PressChoice >= 0) {
									if (p.PressChoice == this.mListener
											.GetTouch(key, p, td)) {
										this.mListener.TouchAction(key, p, td);
									}
								}
								p.SaveChoice = p.PressChoice;
								p.PressChoice = -1;
							}

							// A free panel scrolls only once no press is pending, by half the
							// finger movement. Slot 3 is zeroed on each drag step.
							if (p.PressChoice == -1) {
								if (p.max_wid > p.Clip.wid) {
									p.CheckScrollX[2] += (td.lastx - td.x) / 2.0f;
									p.CheckScrollX[3] = 0;
								}

								if (p.max_hei > p.Clip.hei) {
									p.CheckScrollY[2] += (td.lasty - td.y) / 2.0f;
									p.CheckScrollY[3] = 0;
								}
							}
						}

						// A move of 2 pixels or more on a scrollable axis cancels the press, and
						// this runs even when ScrollOK is false.
						if (p.max_wid > p.Clip.wid) {
							if (gapx >= 2.0f) {
								p.SaveChoice = p.PressChoice;
								p.PressChoice = -1;
							}
						}

						if (p.max_hei > p.Clip.hei) {
							if (gapy >= 2.0f) {
								p.SaveChoice = p.PressChoice;
								p.PressChoice = -1;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the index of the first enabled button under the touch, or -1. Free panels always get
	 * -1. On a scrolling axis the button's screen position is popX plus x minus sx. Buttons
	 * entirely before the clip are skipped, and the first button past it ends the search, which
	 * relies on buttons being in order along the axis.
	 */
	public int GetTouch(Panel p, TouchData td) {
		float sx, sy;
		for (int i = 0; i < p.button.length; i++) {
			if (!p.target || !p.button[i].enable)
				continue;

			sx = p.popX + p.button[i].x;
			sy = p.popY + p.button[i].y;

			if (p.max_wid > p.Clip.wid) {
				sx = p.popX + p.button[i].x - p.sx;
				if (sx + p.button[i].wid <= p.Clip.x)
					continue;
				if (sx >= p.Clip.x + p.Clip.wid)
					break;
			}
			if (p.max_hei > p.Clip.hei) {
				sy = p.popY + p.button[i].y - p.sy;
				if (sy + p.button[i].hei <= p.Clip.y)
					continue;
				if (sy >= p.Clip.y + p.Clip.hei)
					break;
			}

			if (Utils.InRect(sx, sy, p.button[i].wid, p.button[i].hei, td.x,
					td.y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Local is relative to popX/popY, and Clip is the same box in absolute coordinates.
	 */
	public class Panel {
		public int checkCount; // 目前选取图片, 特殊模式下使用
		public int maxCount; // 使用设定的个数

		public boolean target = false;
		public float gab;
		public int power;

		public float Scroll_Target; // 目标捲动专用

		/**
		 * Slots 0 and 1 hold the scroll range, 0 to the content size minus the clip size, and slot
		 * 2 is reset there and moved by Touch.
		 */
		public float[] CheckScrollX;
		public float[] CheckScrollY;

		public boolean ScrollOK; // 是否可以捲动
		public int PressChoice;
		public int SaveChoice;
		public int popX;
		public int popY;
		public float sx;
		public float sy;

		public int max_wid;
		public int max_hei;

		public Rect Local;
		public Rect Clip;
		public ImageRect[] button;

		public Panel(int PopX, int PopY, int LocalX, int LocalY, int ClipW,
				int ClipH) {
			this.popX = PopX;
			this.popY = PopY;
			PressChoice = -1;
			SaveChoice = -1;

			CheckScrollX = new float[5];
			CheckScrollY = new float[5];

			CheckScrollX[0] = 0;
			// max_wid and max_hei are still 0 here, so the upper bounds start at 0 until add or
			// reBuild runs.
			CheckScrollX[1] = max_wid;
			CheckScrollX[2] = 0;

			CheckScrollY[0] = 0;
			CheckScrollY[1] = max_hei;
			CheckScrollY[2] = 0;

			setLocal(new Rect(LocalX, LocalY, ClipW, ClipH));
			Clip = new Rect(this.popX + LocalX, this.popY + LocalY, ClipW,
					ClipH);
		}

		/**
		 * Call this before add or set, because only those lay buttons out for target mode.
		 * maxCount is raised to at least CheckCount.
		 */
		public void setTarget(int CheckCount, float Gab, int Power) {
			target = true;
			gab = Gab;
			power = Power;
			checkCount = CheckCount;
			if (maxCount < checkCount)
				maxCount = checkCount;
		}

		public void setLocal(Rect local) {
			Local = local;
			Clip = new Rect(this.popX + Local.x, this.popY + Local.y,
					Local.wid, Local.hei);
		}

		public void clear() {
			button = null;
		}

		public void add(ImageRect temp) {
			// button must be non-null here, so add fails after clear() or before any set.
			List<ImageRect> templist = new ArrayList<ImageRect>(Arrays.asList(button));
			templist.add(temp);

			button = templist.toArray(new ImageRect[0]);

			// Extents only grow and count disabled buttons too, measured from Local's origin.
			for (Rect p : button) {
				if (max_wid < p.x + p.wid - Local.x)
					max_wid = p.x + p.wid - Local.x;
				if (max_hei < p.y + p.hei - Local.y)
					max_hei = p.y + p.hei - Local.y;
			}

			if (target) {
				if (max_wid > Clip.wid) {
					int t_Emum = 0;
					for (ImageRect p : button) {
						// Buttons are placed gab apart by enabled count. With gab 80 and the
						// buttons enabled, disabled, enabled, the x positions are +0, +80, +80,
						// and maxCount becomes 2.
						p.x = (int) (Local.x + gab * t_Emum);
						if (p.enable)
							t_Emum++;
					}
					maxCount = t_Emum;
				}
				if (max_hei > Clip.hei) {
					int t_Emum = 0;
					for (ImageRect p : button) {
						p.y = (int) (Local.y + gab * t_Emum);
						if (p.enable)
							t_Emum++;
					}
					maxCount = t_Emum;
				}
			} else {
				CheckScrollX[0] = 0;
				CheckScrollX[1] = max_wid - Clip.wid;
				CheckScrollX[2] = 0;

				CheckScrollY[0] = 0;
				CheckScrollY[1] = max_hei - Clip.hei;
				CheckScrollY[2] = 0;
			}
		}

		public void set(ActionItemRect[] button) {
			// The panel ends up holding the caller's array itself, so later edits to that array
			// affect the panel.
			this.button = new ActionItemRect[button.length];
			this.button = button;
			reBuild();
		}
		
		public void set(ImageRect[] button) {
			this.button = new ImageRect[button.length];
			this.button = button;
			reBuild();
		}

		public void set(Vector<ImageRect> button) {
			this.button = new ImageRect[button.size()];
			this.button = button.toArray(this.button);
			reBuild();
		}

		/**
		 * Unlike add, only enabled buttons widen the extents, and previous maxima are never reset,
		 * so the extents cannot shrink.
		 */
		public void reBuild() {
			for (ImageRect p : button) {
				if (p.enable) {
					if (max_wid < p.x + p.wid - Local.x)
						max_wid = p.x + p.wid - Local.x;
					if (max_hei < p.y + p.hei - Local.y)
						max_hei = p.y + p.hei - Local.y;
				}
			}

			if (target) {
				if (max_wid > Clip.wid) {
					int t_Emum = 0;
					for (ImageRect p : button) {
						p.x = (int) (Local.x + gab * t_Emum);
						if (p.enable)
							t_Emum++;
					}
					maxCount = t_Emum;
				}
				if (max_hei > Clip.hei) {
					int t_Emum = 0;
					for (ImageRect p : button) {
						p.y = (int) (Local.y + gab * t_Emum);
						if (p.enable)
							t_Emum++;
					}
					maxCount = t_Emum;
				}
			} else {
				CheckScrollX[0] = 0;
				CheckScrollX[1] = max_wid - Clip.wid;
				CheckScrollX[2] = 0;

				CheckScrollY[0] = 0;
				CheckScrollY[1] = max_hei - Clip.hei;
				CheckScrollY[2] = 0;
			}
		}
	}

}
