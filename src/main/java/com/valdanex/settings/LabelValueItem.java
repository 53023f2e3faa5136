/*
 * Holds one mutable label and value pair for a list row.
 */
package com.valdanex.settings;

public class LabelValueItem 
{
	public String label, value;
		
	public LabelValueItem(String label, String value) 
	{
		this.label = label;
		this.value = value;		
	}	
}
