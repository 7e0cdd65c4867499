/*
 * Response of NewsApi.orangesBroke: the RequestResult fields plus a blid string.
 */
package cn.fenvonor.news.api;

public class OrangesBrokeRequestResult extends RequestResult {
   private String blid;
   
	public String getBlid() {
		return blid;
	}

	public void setBlid(String blid) {
		this.blid = blid;
	}
}
