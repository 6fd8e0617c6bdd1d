/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract;

public class ContractHolder
{
}
