// Stand-in for MMKV (com.tencent:mmkv), whose native library doesn't load on a JVM: its log levels (MmkvStore passes LevelDebug to initialize).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug
}
