/*
 * Enum singleton that lets any code reach one shared RemoconManager and a context; both stay null
 * until their init and set methods run.
 */
package com.altatix.remocon.common;

import android.content.Context;

import com.altatix.remocon.controller.RemoconManager;

public enum Remocon {
    
    INSTANCE;
    private Context context;
    private RemoconManager remoconManager;
    
    public void initRemocon(Context context) {
        this.context = context;
   }
   
    public void setRemoconManagerInstance(RemoconManager rm) {
        this.remoconManager = rm;
    }
    
    /**
     * Returns null until setRemoconManagerInstance has been called.
     */
    public RemoconManager getRemoconManagerInstance() {
        return remoconManager;
    }

}
