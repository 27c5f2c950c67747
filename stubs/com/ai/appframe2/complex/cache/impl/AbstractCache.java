// Stand-in for the host framework's cache base class (com.ai.appframe2 is not to be had).
package com.ai.appframe2.complex.cache.impl;

import java.util.HashMap;

public abstract class AbstractCache
{
	public abstract HashMap getData() throws Exception;
}
