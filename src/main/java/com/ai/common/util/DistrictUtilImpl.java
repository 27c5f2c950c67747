/*
 * Implements the empty IDistrictUtil interface and declares nothing of its own.
 */
package com.ai.common.util;

import com.ai.common.util.interfaces.IDistrictUtil;

public class DistrictUtilImpl implements IDistrictUtil
{
}
