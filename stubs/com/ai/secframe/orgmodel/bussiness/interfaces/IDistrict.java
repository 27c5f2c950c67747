// Stand-in for the host framework's district type (com.ai.secframe is not to be had).
package com.ai.secframe.orgmodel.bussiness.interfaces;

public interface IDistrict
{
}
