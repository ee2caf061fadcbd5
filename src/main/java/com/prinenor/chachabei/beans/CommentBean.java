/*
 * Six float ratings for a company, covering satisfaction with the platform, environment,
 * development and culture, plus honesty and reputation.
 */
package com.prinenor.chachabei.beans;

public class CommentBean {

	private float platform;// 平台满意度
	private float environment;// 商务环境满意度
	private float development;// 员工发展满意度
	private float culture;// 文化满意度
	private float honest;// 商务诚信度
	private float reputation;// 平台信用度
	
	/**
	 * Every rating starts at 0.0f, so a rating that was never set reads as zero, not as absent.
	 */
	public CommentBean() {
	}

	
	/**
	 * The six floats go in field order. Swapping two of them still compiles.
	 */
	public CommentBean(float platform, float environment, float development,
			float culture, float honest, float reputation) {
		super();
		this.platform = platform;
		this.environment = environment;
		this.development = development;
		this.culture = culture;
		this.honest = honest;
		this.reputation = reputation;
	}



	public float getPlatform() {
		return platform;
	}

	public void setPlatform(float platform) {
		this.platform = platform;
	}

	public float getEnvironment() {
		return environment;
	}

	public void setEnvironment(float environment) {
		this.environment = environment;
	}

	public float getDevelopment() {
		return development;
	}

	public void setDevelopment(float development) {
		this.development = development;
	}

	public float getCulture() {
		return culture;
	}

	public void setCulture(float culture) {
		this.culture = culture;
	}

	public float getHonest() {
		return honest;
	}

	public void setHonest(float honest) {
		this.honest = honest;
	}

	/**
	 * Returns the stored float as is. No range is enforced anywhere in this class.
	 */
	public float getReputation() {
		return reputation;
	}

	public void setReputation(float reputation) {
		this.reputation = reputation;
	}
	
	
}
