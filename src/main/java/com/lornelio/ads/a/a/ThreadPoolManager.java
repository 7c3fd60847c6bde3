/*
 * Caches one executor per pool type and app id, creating it on the first request.
 */
package com.lornelio.ads.a.a;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

  public static HashMap <String, ExecutorService> pools = new HashMap<>();

  /**
   * @param type 1:缓存线程池；2：固定大小线程池(核数*2)；3：周期线程池(核数*2)；4：单线程；5：单线程周期
   * @return
   */
  public static ExecutorService getThreadPool(int type, String appId){

    // Type 2 with app id "abc" gives key "2_abc", so each app id gets its own pools.
    String typeKey = type + "_" + appId;
    Logger.log("getThreadPool key:" + typeKey);

    ExecutorService pool = null;
    if(pools.containsKey(typeKey)){
      return pools.get(typeKey);
    }
    switch (type){
      case 1:
        pool = Executors.newCachedThreadPool();
        break;
      case 2:
        // Twice the processor count, e.g. 8 threads on a 4-core device.
        pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        break;
      case 3:
        // Types 3 and 5 return scheduled executors typed as ExecutorService, so callers must cast
        // them to schedule tasks.
        pool = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        break;
      case 4:
        pool = Executors.newSingleThreadExecutor();
        break;
      case 5:
        pool = Executors.newSingleThreadScheduledExecutor();
        break;
    }
    // An unknown type leaves pool null, which is returned without being cached.
    if(pool != null){
      pools.put(typeKey, pool);
    }
    return pool;

  }
}
