/*
 * Plain data holder for an app category: its name and how many apps it contains.
 */
package com.vs.appmarket.entity;

public class AppCategory {

	private String name;
	private Long noOfApps;

	public String getName() {
		return this.name;
	}
	
	public Long getNoOfApps() {
		return this.noOfApps;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoOfApps(Long noOfApps) {
		this.noOfApps = noOfApps;
	}

}
