// Stand-in for the host framework's id wrapper hook (com.ai.appframe2 is not to be had).
package com.ai.appframe2.complex.tab.id;

public interface IIdGeneratorWrapper
{
	public long wrapper(long id);
}
