// Stand-in for MMKV (com.tencent:mmkv), whose native library doesn't load on a JVM: its log levels (unused here).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug
}
