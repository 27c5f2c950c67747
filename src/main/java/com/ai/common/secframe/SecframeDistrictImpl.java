/*
 * Implements IDistrict without adding any fields or methods of its own.
 */
package com.ai.common.secframe;

import com.ai.secframe.orgmodel.bussiness.interfaces.IDistrict;

public class SecframeDistrictImpl implements IDistrict
{
}
