// Stand-in for the host framework's base of web actions (com.ai.appframe2 is not to be had).
package com.ai.appframe2.web.action;

public class BaseAction
{
}
