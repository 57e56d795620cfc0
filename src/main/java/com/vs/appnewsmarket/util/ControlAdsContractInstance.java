/*
 * Holds one process-wide ControlAdsContract in a static field. It stays null until
 * setControlAdsContract is called, so getControlAdsContract is only useful after setup.
 */
package com.vs.appnewsmarket.util;

public class ControlAdsContractInstance {
    public static ControlAdsContract controlAdsContract;

    public static ControlAdsContract getControlAdsContract() {
        return controlAdsContract;
    }

    public static void setControlAdsContract(ControlAdsContract controlAdsContract) {
        ControlAdsContractInstance.controlAdsContract = controlAdsContract;
    }
}
