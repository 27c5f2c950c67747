/*
 * Declares no methods; DistrictUtilImpl implements it without adding any.
 */
package com.ai.common.util.interfaces;

public interface IDistrictUtil
{
}
