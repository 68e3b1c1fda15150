package com.vivo.mobilead.deviceid.vendor;

import com.vivo.mobilead.cache2.IdSettings;

/**
 * The OAID of the phone vendor's id service: the one the system id provider holds (IdSettings.getOaid).
 */
public class VivoIdProvider extends IdSettings {
}
