/*
 * Holds no state or behaviour; it has only a no-argument constructor.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall.Class;

public class JumpMapUtil {

    public JumpMapUtil(){

    }

}
