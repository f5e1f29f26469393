/*
 * Static helpers for the update check and for reading encrypted billing settings. postCheckUpdate
 * posts device details and returns the raw response body or "-1". parseUpdateXml turns that body
 * into a table of version fields, but only when an update is due. readAssetLine, hexToBytes,
 * desDecrypt and decryptToString together turn an asset line of hex ciphertext into plaintext
 * strings. STATE_KEY is the field name under which the payment listeners put their result.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UpdateHelper {
	public static String SEPARATOR = "~";
	public static String STATE_KEY = "state";
	
	/**
	 * Returns the first line of the asset. It returns null when the asset is missing or
	 * unreadable, or when it is empty. Errors are printed, not thrown.
	 */
	public static String readAssetLine(Context context, String path) {
		String line = null;
		try {
			// 打开文件
			InputStream is = context.getAssets().open(path);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);

			line = br.readLine();

			br.close();
			isr.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return line;
	}

	public static String postCheckUpdate(String currentVersionId, String gameId,
			String platform, String promoter, int width, int height,
			String model, String sysVersion, String IMEI, String IMSI,
			String iccid) {
		// "-1" stands for every failure: an exception, a timeout or a status other than 200.
		String result = "-1";
		StringBuffer sb = new StringBuffer();

		try {
			// Null device identifiers become empty strings before they are added as form fields.
			IMEI = (IMEI != null) ? IMEI : "";
			IMSI = (IMSI != null) ? IMSI : "";
			iccid = (iccid != null) ? iccid : "";

			HttpParams connectionParams = new BasicHttpParams();
			// Timeouts are in milliseconds: 4000 to connect and 5000 for each socket read.
			int timeoutConnection = 4000;
			HttpConnectionParams.setConnectionTimeout(connectionParams,
					timeoutConnection);
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(connectionParams, timeoutSocket);
			HttpClient client = new DefaultHttpClient(connectionParams);

			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			formparams.add(new BasicNameValuePair("cur_ver", currentVersionId));
			formparams.add(new BasicNameValuePair("gameid", gameId));
			formparams.add(new BasicNameValuePair("platform", platform));
			formparams.add(new BasicNameValuePair("promoter", promoter));
			// The screen size is sent as width "x" height, so 720 and 1280 become "720x1280".
			formparams.add(new BasicNameValuePair("screen", String
					.valueOf(width)
					+ "x" + String.valueOf(height)));
			formparams.add(new BasicNameValuePair("mode", model));
			formparams.add(new BasicNameValuePair("sys_ver", sysVersion));
			formparams.add(new BasicNameValuePair("imei", IMEI));
			formparams.add(new BasicNameValuePair("imsi", IMSI));
			formparams.add(new BasicNameValuePair("iccid", iccid));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
					HTTP.UTF_8);
			HttpPost httppost = new HttpPost(
					"http://update.example/mobile/android/update.php?");
			httppost.setEntity(entity);

			HttpResponse response = client.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity bodyEntity = response.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						bodyEntity.getContent(), "GBK"));

				String line = "";
				while ((line = rd.readLine()) != null) {
					sb.append(line);
				}
				rd.close();

				result = sb.toString();
			}
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Expects the root's first child to be a LastVersion element, with VersionID, FileURL,
	 * HashCode, Comment and Compulsory children. It returns the collected fields when VersionID is
	 * above the current version or Compulsory is above 0. Otherwise, or on any parse or number
	 * error, it returns null. For example, with current version 5: VersionID 6 gives a table,
	 * VersionID 5 with Compulsory 1 also gives one, and VersionID 5 with Compulsory 0 gives null.
	 */
	public static Hashtable parseUpdateXml(String currentVersionId, String result) {
		Hashtable versionInfo = new Hashtable();
		int currentVersionId_ = Integer.valueOf(currentVersionId);
		boolean hasNewVersion = false;

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Entity references are kept as reference nodes rather than expanded into their text.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db
					.parse(new InputSource(new StringReader(result)));
			Element docEle = doc.getDocumentElement();
			NodeList lastVersionList = docEle.getChildNodes();
			if ((lastVersionList == null) || (lastVersionList.getLength() < 1)) {
				return null;
			}

			Node node = lastVersionList.item(0);
			if (!"LastVersion".equals(node.getNodeName())) {
				return null;
			}

			NodeList childNodes = node.getChildNodes();
			Node tmpNode = null;
			for (int j = 0, k = childNodes.getLength(); j < k; j++) {
				tmpNode = childNodes.item(j);
				if ("VersionID".equals(tmpNode.getNodeName())) {
					versionInfo.put("VersionID", tmpNode.getTextContent());

					int newVersionId = Integer.valueOf(tmpNode.getTextContent());
					// Only a strictly greater VersionID counts as new; an equal VersionID counts
					// only if Compulsory is above 0.
					if (newVersionId > currentVersionId_) {
						hasNewVersion = true;
					}
				} else if ("FileURL".equals(tmpNode.getNodeName())) {
					versionInfo.put("FileURL", tmpNode.getTextContent());
				} else if ("HashCode".equals(tmpNode.getNodeName())) {
					versionInfo.put("HashCode", tmpNode.getTextContent());
				} else if ("Comment".equals(tmpNode.getNodeName())) {
					versionInfo.put("Comment", tmpNode.getTextContent());
				} else if ("Compulsory".equals(tmpNode.getNodeName())) {
					versionInfo.put("Compulsory", tmpNode.getTextContent());

					int compulsory = Integer.valueOf(tmpNode.getTextContent());
					if (compulsory > 0) {
						hasNewVersion = true;
					}
				}
			}

			if (!hasNewVersion)
				return null;
			
			if (versionInfo.isEmpty())
				return null;
		} catch (Exception e) {
			return null;
		}

		return versionInfo;
	}

	/**
	 * Parses each pair of characters as one hex byte, so "0aff" gives {10, -1}. An odd length
	 * throws IllegalArgumentException, and a pair that is not hex throws NumberFormatException.
	 */
	public static byte[] hexToBytes(String hex) {
		byte[] bts = hex.getBytes();
		if (bts.length % 2 != 0) {
			throw new IllegalArgumentException("error!");
		}
		byte[] des = new byte[bts.length / 2];
		for (int i = 0; i < bts.length; i += 2) {
			// 字节间隔位两个方便弄明白
			String tmp = new String(bts, i, 2);
			// 一个字节char保存以后会占满 0xfe 代表-2 0x02代表2
			des[i / 2] = (byte) Integer.parseInt(tmp, 16);
		}
		return des;
	}

	public static byte[] desDecrypt(String hex, String keys)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// 转换成byte[]的数据
		byte[] src = hexToBytes(hex);
		
		// DESKeySpec uses the first 8 bytes of the key string in the platform default encoding. It
		// throws InvalidKeyException when there are fewer than 8 bytes.
		byte[] rawKey = keys.getBytes();
		// 产生安全的随机数
		SecureRandom sr = new SecureRandom();
		// 建立DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(rawKey);
		// 创建密匙工厂
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		// 将DESKeySpec对象转换成SecretKey对象
		SecretKey key = keyFactory.generateSecret(dks);
		// 用密匙初始化Cipher对象
		Cipher cipher = Cipher.getInstance("DES");
		// Cipher.getInstance("DES") uses the provider's default mode and padding, so the
		// ciphertext must have been produced with those same defaults.
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		// 正式执行解密操作
		return cipher.doFinal(src);
	}

	/**
	 * Returns null on any failure, such as bad hex, a short key or wrong padding, because every
	 * exception is swallowed. The plaintext is decoded with the platform default charset.
	 */
	public static String decryptToString(String hex, String key) {
		String text = null;
		try {
			byte[] rt = desDecrypt(hex, key);
			
			text = new String(rt);
		} catch (Exception e) {
		}
		
		return text;
	}
}
