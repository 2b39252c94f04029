/*
 * Extends JPush's JCommonService as is, adding no members of its own.
 */
package com.talnelix.devices.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
