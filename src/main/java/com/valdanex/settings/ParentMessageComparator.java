/*
 * Comparator on message file names that sorts by the text after the first underscore in reverse
 * string order, so larger text comes first.
 */
package com.valdanex.settings;

import java.util.Comparator;

class ParentMessageComparator implements Comparator{
	final RecordParentMessageActivity owner;
	ParentMessageComparator(RecordParentMessageActivity owner){
		this.owner=owner;
	}
	public int compareByDate(String a, String b){
		String a_dateNtime,b_dateNtime;
		 // With no underscore indexOf gives -1 and the whole name is used; "Message 1_a" vs
		 // "Message 2_b" compares "a" with "b", putting "Message 2_b" first.
		 a_dateNtime=a.substring(a.indexOf("_")+1,a.length());
		 b_dateNtime=b.substring(b.indexOf("_")+1,b.length());
		//compare the part after the first "_" in reverse order
		return b_dateNtime.compareTo(a_dateNtime);
		 
	}
	@Override
	public int compare(Object a,Object b) {
		
		// Both arguments must be Strings or the cast throws ClassCastException.
		return compareByDate((String)a,(String)b);
	}
	
	
}
