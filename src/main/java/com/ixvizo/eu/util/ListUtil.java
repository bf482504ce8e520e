/*
 * Sorts device, room, project and version lists in place with Collections.sort and returns the
 * same list it was given. The one exception is sortListByOpCode, which returns a new empty list
 * for null or empty input. Several device orders chain the same keys in turn: online state, then a
 * type rank from compareSku, then the SKU as a decimal string, then the MAC or a name that takes
 * pinyin into account. The two remaining helpers test a list for null or emptiness.
 */
package com.ixvizo.eu.util;

import com.github.promeg.pinyinhelper.Pinyin;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.entity.VersionEntity;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListUtil {

	/**
	 * Orders by SKU in descending string order, not numeric order. SKUs 9, 10 and 100 end up as 9,
	 * 100, 10, because "9" > "100" > "10" as strings.
	 */
	public static List<BaseControlDevice> sortListBySku(List<BaseControlDevice> devices) {

		// 自定义比较器
		Comparator<BaseControlDevice> comparator = new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				short skuInt1 = o1.getProductSku();
				short skuInt2 = o2.getProductSku();

				String skuStr1 = String.valueOf(skuInt1);
				String skuStr2 = String.valueOf(skuInt2);

				return skuStr2.compareTo(skuStr1);
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}

	/**
	 * 根据MAC排序
	 */
	public static List<BaseControlDevice> sortListByMac(List<BaseControlDevice> devices) {

		// 自定义比较器
		Comparator<BaseControlDevice> comparator = new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				String macStr1 = o1.getMac();
				String macStr2 = o2.getMac();
				// The arguments are swapped, so MACs come out in descending string order.
				return macStr2.compareTo(macStr1);
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}

	/**
	 * 根据SKU MAC排序
	 */
	public static List<BaseControlDevice> sortListBySkuAndMac(List<BaseControlDevice> devices) {

		// 自定义比较器
		Comparator<BaseControlDevice> comparator = new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				short skuInt1 = o1.getProductSku();
				short skuInt2 = o2.getProductSku();

				String skuStr1 = String.valueOf(skuInt1);
				String skuStr2 = String.valueOf(skuInt2);

				// Sorts by the SKU string in ascending order; devices with the same SKU are then
				// ordered by ascending MAC.
				int i = skuStr1.compareTo(skuStr2);
				if (i == 0) {
					i = o1.getMac().compareTo(o2.getMac());
				}
				return i;
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}

	/**
	 * 区域列表
	 */
	public static List<Room> sortListByRoomId(List<Room> rooms) {

		Comparator<Room> comparator = new Comparator<Room>() {
			@Override
			public int compare(Room o1, Room o2) {
				// Sorts ascending by room id, using the natural order of the id's type.
				return o1.getRoomId().compareTo(o2.getRoomId());
			}
		};
		Collections.sort(rooms, comparator);
		return rooms;
	}

	/**
	 * 对数据包排序
	 */
	public static List<Project> sortListByOpCode(List<Project> projects) {
		// Null or empty input returns a fresh ArrayList instead of the argument, so callers always
		// get a non-null list.
		if (null == projects || 0 == projects.size()) {
			projects = new ArrayList<>();
			return projects;
		}

		// 自定义比较器
		Comparator<Project> comparator = new Comparator<Project>() {
			@Override
			public int compare(Project o1, Project o2) {
				// Reverses the natural order of opCode, so a larger opCode sorts first.
				if (o1 != null && o2 != null) {
					int i = o1.getOpCode().compareTo(o2.getOpCode());
					if (i > 0) {//o1>o2
						return -1;
					} else if (i < 0) {
						return 1;
					} else {
						return 0;
					}
				} else {
					// Null projects sort after every non-null one; two nulls compare equal.
					return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
				}
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(projects, comparator);
		return projects;
	}

	/**
	 * 根据在线和SKU排序
	 */
	public static List<BaseControlDevice> sortListByOnlineAndSkuAndMac(List<BaseControlDevice> devices) {

		// 自定义比较器
		Comparator<BaseControlDevice> comparator = new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				// Online maps to "a" and offline to "b", so online devices sort first.
				String o1IslineStr = o1.isOnline() ? "a" : "b";
				String o2IslineStr = o2.isOnline() ? "a" : "b";
				int i = o1IslineStr.compareTo(o2IslineStr);

				if (i == 0) {
					// Ties fall through to the type rank, then the SKU string, then the MAC, each
					// in ascending order.
					i = compareSku(o1, o2);

					if (i == 0) {
						short skuInt1 = o1.getProductSku();
						short skuInt2 = o2.getProductSku();

						String skuStr1 = String.valueOf(skuInt1);
						String skuStr2 = String.valueOf(skuInt2);

						i = skuStr1.compareTo(skuStr2);
						if (i == 0) {
							i = o1.getMac().compareTo(o2.getMac());
						}
					}
				}
				return i;
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}

	/**
	 * 根据SKU和名称排序
	 */
	public static List<BaseControlDevice> sortListBySkuAndName(List<BaseControlDevice> devices) {

		// 自定义比较器
		Comparator<BaseControlDevice> comparator = new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				// Type rank comes first, so lights and untyped devices come before sensors, which
				// come before panels.
				int o = compareSku(o1, o2);

				if (o == 0) {
					short skuInt1 = o1.getProductSku();
					short skuInt2 = o2.getProductSku();

					String skuStr1 = String.valueOf(skuInt1);
					String skuStr2 = String.valueOf(skuInt2);

					o = skuStr1.compareTo(skuStr2);

					if (o == 0) {
						String o1Name = null;
						String o2Name = null;
						String o1Py = null;
						String o2Py = null;

						o1Name = o1.getDeviceName();
						o2Name = o2.getDeviceName();

						// Null names sort last, and two null names compare equal.
						if (o1Name == null) {
							o = o2Name == null ? 0 : 1;
						} else if (o2Name == null) {
							o = -1;
						} else {
							// Only names containing a character in the U+4E00 to U+9FAF range are
							// converted to pinyin, joined with no separator.
							if (o1Name.matches(".*[\u4e00-\u9faf].*")) {// 只有包含中文才转换
								o1Py = Pinyin.toPinyin(o1Name, "");
							}
							if (o2Name.matches(".*[\u4e00-\u9faf].*")) {// 只有包含中文才转换
								o2Py = Pinyin.toPinyin(o2Name, "");
							}
							// Two names without Chinese compare as they are, and a name without
							// Chinese sorts before a Chinese one. Two Chinese names compare by
							// their pinyin, so a name starting with 灯 (deng) comes before one
							// starting with 台 (tai).
							if (o1Py == null && o2Py == null) {
								o = o1Name.compareTo(o2Name);
							} else if (o1Py == null) {
								o = -1;
							} else if (o2Py == null) {
								o = 1;
							} else {
								o = o1Py.compareTo(o2Py);
							}
						}
					}
				}

				return o;
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}

	/**
	 * 根据Version和名称排序
	 */
	public static List<BaseControlDevice> sortListByVersionAndSkuAndName(List<BaseControlDevice> devices) {

		// 自定义比较器
		Comparator<BaseControlDevice> comparator = new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				int o = 0;

				if (o1.getVersion() != o2.getVersion()) {
					// Different versions sort in descending order via o2 minus o1. For example,
					// versions 3 and 5 give 5 - 3 = 2, so the version-5 device comes first.
					o = o2.getVersion() - o1.getVersion();
				} else {
					// Equal versions fall back to the same rank, SKU and name chain as
					// sortListBySkuAndName.
					o = compareSku(o1, o2);

					if (o == 0) {
						short skuInt1 = o1.getProductSku();
						short skuInt2 = o2.getProductSku();

						String skuStr1 = String.valueOf(skuInt1);
						String skuStr2 = String.valueOf(skuInt2);

						o = skuStr1.compareTo(skuStr2);

						if (o == 0) {
							String o1Name = null;
							String o2Name = null;
							String o1Py = null;
							String o2Py = null;

							o1Name = o1.getDeviceName();
							o2Name = o2.getDeviceName();

							if (o1Name == null) {
								o = o2Name == null ? 0 : 1;
							} else if (o2Name == null) {
								o = -1;
							} else {
								if (o1Name.matches(".*[\u4e00-\u9faf].*")) {// 只有包含中文才转换
									o1Py = Pinyin.toPinyin(o1Name, "");
								}
								if (o2Name.matches(".*[\u4e00-\u9faf].*")) {// 只有包含中文才转换
									o2Py = Pinyin.toPinyin(o2Name, "");
								}
								if (o1Py == null && o2Py == null) {
									o = o1Name.compareTo(o2Name);
								} else if (o1Py == null) {
									o = -1;
								} else if (o2Py == null) {
									o = 1;
								} else {
									o = o1Py.compareTo(o2Py);
								}
							}
						}
					}
				}

				return o;
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}

	// 设备列表 排序
	public static List<BaseControlDevice> sortDeviceListByRssi(List<BaseControlDevice> devices) {
		// The comparator is typed on BaseBLEDevice, which compiles only because BaseControlDevice
		// is a subtype of it.
		Collections.sort(devices, new Comparator<BaseBLEDevice>() {
			@Override
			public int compare(BaseBLEDevice o1, BaseBLEDevice o2) {
				int num1; // 蓝牙信号，非负值排在最后
				// A negative RSSI becomes its magnitude, and any value at or above zero becomes
				// 1000. Sorting ascending then puts the strongest signal first: -40, -70 and 0
				// give 40, 70 and 1000.
				if (o1.getRssi() >= 0) {
					num1 = 1000;
				} else {
					num1 = -o1.getRssi();
				}

				int num2; // 蓝牙信号，非负值排在最后
				if (o2.getRssi() >= 0) {
					num2 = 1000;
				} else {
					num2 = -o2.getRssi();
				}
				return num1 - num2;
			}
		});
		return devices;
	}

	// 设备列表 排序
	public static List<BaseControlDevice> sortDeviceListByOnlineAndRssi(List<BaseControlDevice> devices) {
		Collections.sort(devices, new Comparator<BaseControlDevice>() {
			@Override
			public int compare(BaseControlDevice o1, BaseControlDevice o2) {
				String o1IslineStr = o1.isOnline() ? "a" : "b";
				String o2IslineStr = o2.isOnline() ? "a" : "b";
				// Online devices come first; within each group, devices use the same RSSI ranking
				// as sortDeviceListByRssi.
				int i = o1IslineStr.compareTo(o2IslineStr);

				if (i == 0) {
					int num1; // 蓝牙信号，非负值排在最后
					if (o1.getRssi() >= 0) {
						num1 = 1000;
					} else {
						num1 = -o1.getRssi();
					}

					int num2; // 蓝牙信号，非负值排在最后
					if (o2.getRssi() >= 0) {
						num2 = 1000;
					} else {
						num2 = -o2.getRssi();
					}

					i = num1 - num2;
				}
				return i;
			}
		});
		return devices;
	}


	/**
	 * Null counts as empty, so callers need no separate null check.
	 */
	public static <V> boolean isEmpty(List<V> sourceList) {
		return sourceList == null || sourceList.size() == 0;
	}

	public static <V> boolean isNotEmpty(List<V> sourceList) {
		return sourceList != null && sourceList.size() > 0;
	}

	/**
	 * Ranks each device by type (Light 0, Sensor 1, Panel 2, any other type 0) and returns the
	 * difference. Light against Panel gives 0 - 2 = -2, so the light goes first. The checks run
	 * Light, then Sensor, then Panel, so the first matching type wins.
	 */
	private static int compareSku(BaseControlDevice o1, BaseControlDevice o2) {
		int t1;
		int t2;

		if (o1 instanceof Light) {
			t1 = 0;
		} else if (o1 instanceof Sensor) {
			t1 = 1;
		} else if (o1 instanceof Panel) {
			t1 = 2;
		} else {
			t1 = 0;
		}

		if (o2 instanceof Light) {
			t2 = 0;
		} else if (o2 instanceof Sensor) {
			t2 = 1;
		} else if (o2 instanceof Panel) {
			t2 = 2;
		} else {
			t2 = 0;
		}
		return t1 - t2;
	}

	// 版本从小到大排序
	public static List<VersionEntity> sortListByFirmwareNum(List<VersionEntity> devices) {
		// 自定义比较器
		Comparator<VersionEntity> comparator = new Comparator<VersionEntity>() {
			@Override
			public int compare(VersionEntity o1, VersionEntity o2) {
				int s1 = o1.getFirmwareNum();
				int s2 = o2.getFirmwareNum();
				// Sorts ascending by firmware number; 3 against 7 gives -4, so 3 comes first.
				return s1 - s2;
			}
		};

		// 使用Collections类的sort方法进行排序
		Collections.sort(devices, comparator);

		return devices;
	}
}
