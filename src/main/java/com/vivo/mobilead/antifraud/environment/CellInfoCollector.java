package com.vivo.mobilead.antifraud.environment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.vivo.mobilead.antifraud.codec.ReflectInvoker;
import com.vivo.mobilead.antifraud.codec.StringUtils;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 采集基站信息
 */
public final class CellInfoCollector {

	private Object mTelephonyService;
	private Context mContext;

	public CellInfoCollector() {
		mTelephonyService = null;
		mContext = null;
		try {

			Context context = AppContextHolder.context;
			if (context != null) {
				mContext = context;

				mTelephonyService = ReflectInvoker.invokeWithTypes(
						mContext,
						StringUtils.hexToInvertedString(StringDecryptor
								.decryptString(new byte[] {}, 79)),
						new Class[]{String.class}, new Object[]{});
			}
		} catch (Exception e) {
		}
	}

	private static int invokeIntMethod(Object obj, String methodName,
			Object... args) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Method declaredMethod = obj.getClass().getDeclaredMethod(methodName);
		if (!declaredMethod.isAccessible()) {
			declaredMethod.setAccessible(true);
		}
		return ((Integer) declaredMethod.invoke(obj, args)).intValue();
	}

	private CellLocation cellFromList(List<?> list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();
		GsmCellLocation location = null;
		CdmaCellLocation cdmaLocation = null;
		int cellType = 0;
		for (int i = 0; i < list.size(); i++) {

			Object item = list.get(i);
			if (item != null) {
				try {
					Class<?> firstClass = sysClassLoader.loadClass(StringUtils.hexToInvertedString(StringDecoder.decode(
							new byte[] {}, 86)));
					Class<?> secondClass = sysClassLoader.loadClass(StringUtils.hexToInvertedString(StringDecryptor
							.decryptString(new byte[] {}, 229)));
					Class<?> thirdClass = sysClassLoader.loadClass(StringUtils.hexToInvertedString(StringDecoder.decode(
							new byte[] {}, 41)));
					Class<?> fourthClass = sysClassLoader.loadClass(StringUtils.hexToInvertedString(StringDecoder.decode(
							new byte[] {}, 67)));

					// cellType 4 yields a CDMA location, types 1 to 3 a GSM location
					if (firstClass.isInstance(item)) {
						cellType = 1;
					} else if (secondClass.isInstance(item)) {
						cellType = 2;
					} else if (thirdClass.isInstance(item)) {
						cellType = 3;
					} else if (fourthClass.isInstance(item)) {
						cellType = 4;
					} else {
						cellType = 0;
					}
					if (cellType > 0) {

						Object castItem;
						if (cellType == 1) {
							castItem = firstClass.cast(item);
						} else if (cellType == 2) {
							castItem = secondClass.cast(item);
						} else if (cellType == 3) {
							castItem = thirdClass.cast(item);
						} else {
							castItem = fourthClass.cast(item);
						}

						Object details = invokeMethod(castItem, StringUtils.hexToInvertedString(StringDecryptor
								.decryptString(new byte[] {}, 122)));

						if (details != null) {
							int lac, cid;
							if (cellType == 4) {
								cdmaLocation = new CdmaCellLocation();

								int systemId = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecryptor
										.decryptString(new byte[] {}, 245)));
								int networkId = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecryptor
										.decryptString(new byte[] {}, 200)));
								int baseStationId = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecoder.decode(
										new byte[] {}, 246)));
								int baseStationLongitude = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecoder.decode(
										new byte[] {}, 38)));

								int baseStationLatitude = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecoder.decode(
										new byte[] {}, 161)));
								cdmaLocation.setCellLocationData(baseStationId, baseStationLatitude, baseStationLongitude, systemId, networkId);

								break;
							}

							if (cellType == 3) {
								lac = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecoder.decode(new byte[] {}, 78)));
								cid = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecoder.decode(new byte[] {}, 62)));
								location = new GsmCellLocation();
							} else {
								lac = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[] {}, 148)));
								cid = invokeIntMethod(details, StringUtils.hexToInvertedString(StringDecoder.decode(new byte[] {}, 252)));

								location = new GsmCellLocation();

							}
							location.setLacAndCid(lac, cid);
							break;

						}
					}
				} catch (Exception e) {
				}
			}
		}
		if (cellType == 4) {
			return cdmaLocation;
		}
		return location;
	}

	private Object getServiceObject(String name) {
		try {
			if (mContext != null) {
				return ReflectInvoker.invokeWithTypes(mContext.getApplicationContext(), StringUtils.hexToInvertedString(StringDecryptor
						.decryptString(new byte[] {}, 221)), new Class[] { String.class }, new Object[] { name });
			}
		} catch (Exception e) {
		}
		return null;
	}

	private Object getTelephonyService() {
		String serviceName;
		switch (probeVersion()) {
		case 0:
			serviceName = StringDecryptor.decryptString(new byte[] {}, 192);
			break;
		case 1:
			serviceName = StringDecryptor.decryptString(new byte[] {}, 126);
			break;
		case 2:
			serviceName = StringDecryptor.decryptString(new byte[] {}, 79);

			break;
		default:
			return null;
		}

		return getServiceObject(StringUtils.hexToInvertedString(serviceName));

	}

	private Class<?> getTelephonyClass() {
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();
		String className;
		switch (probeVersion()) {
		case 0:
			className = StringDecryptor.decryptString(new byte[] {}, 218);

			className = StringUtils.hexToInvertedString(className);
			break;
		case 1:
			className = StringDecoder.decode(new byte[] {}, 214);
			className = StringUtils.hexToInvertedString(className);
			break;
		case 2:
			className = StringDecryptor.decryptString(new byte[] {}, 99);
			className = StringUtils.hexToInvertedString(className);
			break;
		default:
			className = null;
			break;
		}
		Class<?> serviceClass;
		try {
			serviceClass = sysClassLoader.loadClass(className);
		} catch (Exception e) {
			serviceClass = null;
		}
		return serviceClass;
	}

	private static int probeVersion() {
		try {
			Class.forName(StringUtils.hexToInvertedString(StringDecoder.decode(new byte[] {}, 136)));
			return 1;
		} catch (Exception e) {
			try {
				Class.forName(StringUtils.hexToInvertedString(StringDecryptor.decryptString(new byte[] {}, 155)));
				return 2;
			} catch (SecurityException securityException) {
				return -1001;
			} catch (Exception notFound) {
				return 0;
			}
		}
	}

	private static Object invokeMethod(Object obj, String methodName,
			Object... args) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Class<?> targetClass = obj.getClass();
		Class[] params = new Class[args.length];
		for (int i = 0; i < args.length; i++) {
			params[i] = args[i].getClass();
			if (params[i] == Integer.class) {
				params[i] = Integer.TYPE;
			}
		}
		Method method = targetClass.getDeclaredMethod(methodName, params);
		if (!method.isAccessible()) {
			method.setAccessible(true);
		}
		return method.invoke(obj, args);
	}

	private CellLocation getCellLocation() {
		try {
			String serviceName;
			Object service;

			switch (probeVersion()) {
			case 0:
				serviceName = StringDecryptor.decryptString(new byte[] {}, 169);
				service = getServiceObject(StringUtils.hexToInvertedString(serviceName));
				break;
			case 1:
				serviceName = StringDecoder.decode(new byte[] {}, 57);
				service = getServiceObject(StringUtils.hexToInvertedString(serviceName));
				break;
			case 2:
				serviceName = StringDecoder.decode(new byte[] {}, 21);
				service = getServiceObject(StringUtils.hexToInvertedString(serviceName));
				break;
			default:
				service = null;
			}
			if (service == null) {
				return null;
			}
			Object result = null;
			Class<?> serviceClazz = getTelephonyClass();

			if (serviceClazz.isInstance(service)) {
				Object telephonyService = serviceClazz.cast(service);
				String methodName = StringUtils.hexToInvertedString(StringDecryptor
						.decryptString(new byte[] {}, 150));

				try {
					result = invokeMethod(telephonyService, methodName);
				} catch (Exception e) {
					result = null;
				}
				if (result == null) {
					try {
						result = invokeMethod(telephonyService, methodName,
								new Object[] { Integer.valueOf(0) });
						if (result == null) {
							result = invokeMethod(telephonyService, methodName,
									new Object[] { Integer.valueOf(1) });
						}
					} catch (Exception e) {
						result = null;
					}
				}
				if (result == null) {
					String fallbackMethod = StringUtils.hexToInvertedString(StringDecoder.decode(
							new byte[] {}, 47));
					try {
						result = invokeMethod(telephonyService, fallbackMethod,
								new Object[] { Integer.valueOf(1) });
					} catch (Exception e) {
						result = null;
					}
				}
				if (result == null) {
					String listMethod = StringUtils.hexToInvertedString(StringDecoder.decode(
							new byte[] {}, 157));
					List list = null;
					try {

						list = (List) invokeMethod(telephonyService, listMethod);

					} catch (Exception e) {
					}
					result = cellFromList(list);

				}
				if (result != null) {
					CellLocation cellLocation = (CellLocation) result;
					return cellLocation;
				}
			}
		} catch (Exception e) {

		}

		return null;

	}

	public final HashMap<String, String> getCellInfo() {
		CellLocation location;
		HashMap<String, String> infoMap = new HashMap<String, String>();

		String value = "";
		int permissionResult;
		int otherPermissionResult;
		try {
			PackageManager pm = mContext.getPackageManager();
			permissionResult = pm.checkPermission(
					StringDecryptor.decryptString(new byte[] {}, 20),
					mContext.getPackageName());
			otherPermissionResult = pm
					.checkPermission(StringDecoder.decode(new byte[] {}, 200),
							mContext.getPackageName());
			if (permissionResult != 0 && otherPermissionResult != 0) {
				return infoMap;
			}
			value = StringUtils.hexToInvertedString(StringDecoder.decode(
					new byte[] {}, 111));

			location = getCellLocation();
			if (location == null) {
				Object obj = mTelephonyService;
				if (obj != null) {
					location = (CellLocation) ReflectInvoker
							.invokeByName(obj, StringUtils
									.hexToInvertedString(StringDecryptor
											.decryptString(new byte[] {}, 148)));
				}
			}
			if (location == null) {
				return infoMap;
			}
			String markerKey;
			String valueKey;
			if (location instanceof GsmCellLocation) {
				markerKey = StringDecoder.decode(new byte[] {}, 217);
				infoMap.put(markerKey, StringUtils.hexToInvertedString(StringDecryptor
						.decryptString(new byte[] {}, 106)));
				GsmCellLocation gsmLoc = (GsmCellLocation) location;
				infoMap.put(StringUtils.hexToInvertedString(StringDecoder.decode(
						new byte[] {}, 37)),
						String.valueOf(gsmLoc.getCid()));
				valueKey = StringUtils.hexToInvertedString(StringDecryptor
						.decryptString(new byte[] {}, 179));

				int lac = gsmLoc.getLac();
				permissionResult = lac;

			} else {
				if (!(location instanceof CdmaCellLocation)) {
					return infoMap;
				}
				markerKey = StringDecryptor.decryptString(new byte[] {}, 246);
				infoMap.put(markerKey, StringUtils.hexToInvertedString(StringDecryptor
						.decryptString(new byte[] {}, 23)));
				CdmaCellLocation cdmaLoc = (CdmaCellLocation) location;
				infoMap.put(StringUtils.hexToInvertedString(StringDecoder.decode(
						new byte[] {}, 85)),
						String.valueOf(cdmaLoc.getBaseStationId()));
				infoMap.put(StringUtils.hexToInvertedString(StringDecoder.decode(
						new byte[] {}, 134)), String.valueOf(cdmaLoc.getNetworkId()));
				infoMap.put(StringUtils.hexToInvertedString(StringDecoder.decode(
						new byte[] {}, 32)), String.valueOf(cdmaLoc.getSystemId()));
				infoMap.put(StringUtils.hexToInvertedString(StringDecryptor
						.decryptString(new byte[] {}, 52)),
						String.valueOf(cdmaLoc.getBaseStationLatitude()));
				valueKey = StringUtils.hexToInvertedString(StringDecoder.decode(
						new byte[] {}, 239));
				int longitude = cdmaLoc.getBaseStationLongitude();

				permissionResult = longitude;

			}

			infoMap.put(valueKey, String.valueOf(permissionResult));
			return infoMap;

		} catch (Exception e) {
			infoMap.put(StringDecoder.decode(new byte[] {}, 210), value);
		}
		return infoMap;
	}
}
