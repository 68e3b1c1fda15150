package com.vivo.unionsdk.module.info.update.response;

import com.vivo.unionsdk.net.LoadedData;

/** The module server's answer: whether an update exists, and its file's name, URL, hash, sign and version. */
public class ModuleResponse extends LoadedData {
    public boolean hasUpdate;
    public String name;
    public String url;
    public String hash;
    public String sign;
    public int version;
}
