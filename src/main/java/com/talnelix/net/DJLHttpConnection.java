/*
 * Sends blocking HTTP requests through HttpURLConnection and reports or returns the response body.
 * The static methods report through an HttpResponseHandler: uploadFileGet does a GET, and
 * uploadFilePost builds a multipart/form-data body from name/value pairs and UploadFile parts.
 * Both parse a 200 response as a JSONObject for onSuccess. The two instance methods build similar
 * multipart bodies around a fixed boundary literal and return the raw body as a String, or null.
 * Every path reads the response through readInputStream, which drains and closes the stream.
 */
package com.talnelix.net;

import com.talnelix.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求连接类
 * */
public class DJLHttpConnection {

	public static String TAG = "DJLHttpConnection";

	/**
	 * 使用GET向服务器发出请求获取数据，将返回的json字符串解析为JsonObject
	 * 
	 * @param path
	 *            http连接提交请求路径
	 * @param listener
	 *            连接回调接口实现接口
	 */

	public static void uploadFileGet(String path, HttpResponseHandler listener) {
		URL url;
		// Runs on the calling thread and reports through listener before returning. A 200 response
		// gives onSuccess with the parsed body, and any other status gives onError(0, ""). A null
		// stream or a body that is not a JSON object gives onError(2, ...), and a bad URL or
		// network failure gives onError(-1, ...).
		try {
			url = new URL(path);
			// 通过HTTP协议连接以获取服务器数据
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only the connect phase is bounded, at 5000 ms; no read timeout is set here.
			conn.setConnectTimeout(5000);// 连接延迟
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {// 服务器正常响应
				InputStream inStream = conn.getInputStream();// 通过输入流获取服务器返回过来的数据流
				if (inStream != null) {

					byte[] byteResult = readInputStream(inStream);
					// Decoded with the platform default charset.
					String strResult = new String(byteResult);

					JSONObject jsonObject = new JSONObject(strResult);

					listener.onSuccess(jsonObject);
				} else {

					listener.onError(2, "数据输入流为空");
				}
			} else {
				listener.onError(0, "");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			listener.onError(-1, "请求地址错误");
		} catch (ProtocolException e) {
			e.printStackTrace();
			listener.onError(-1, "网络连接失败，请检查网络");
		} catch (IOException e) {

			e.printStackTrace();
			listener.onError(-1, "网络连接失败，请检查网络");
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onError(2, "数据解析失败");
		}

	}

	/**
	 * 单个文件
	 * 
	 * @param requestUrl
	 * @param listener
	 * @param postData
	 * @param file
	 */
	public static void uploadFilePost(String requestUrl,
			HttpResponseHandler listener, final List<NameValuePair> postData,
			UploadFile file) {
		// Wraps the single file in a one-element array and delegates, so both overloads build the
		// same request.
		DJLHttpConnection.uploadFilePost(requestUrl, listener, postData,
				new UploadFile[] { file });
	}

	/**
	 * Post方式提交，相应返回在JsonObject
	 * 
	 * @param requestUrl
	 *            上传地址
	 * @param listener
	 *            异步返回参数
	 * @param postData
	 *            POST提交数据
	 * @param files
	 *            文件数组，支持多文件传送
	 */
	public static void uploadFilePost(String requestUrl,
			HttpResponseHandler listener, final List<NameValuePair> postData,
			UploadFile[] files) {
		// Causes are not told apart here. A non-200 status and any exception, including a bad URL,
		// an I/O failure, malformed JSON or a null postData, all end in onError(2, ""). A 200
		// response with a null stream calls neither callback.
		try {

			URL url = new URL(requestUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(true);
			conn.setRequestMethod("POST");
			// 设置http连接属性
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data"
					+ "; boundary=" + "");
			Log.d(TAG, conn.toString());
			StringBuilder sb = new StringBuilder();
			// Each text field becomes one part: a separator line, a Content-Disposition header
			// naming the field, a blank line, then the value, all joined with CRLF as multipart
			// framing requires.
			for (NameValuePair p : postData) {
				sb.append("");
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"");
				sb.append(p.getName());
				sb.append("\"\r\n\r\n");
				sb.append(p.getValue());
				sb.append("\r\n");
			}
			// 获取输出流
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			Log.d(TAG, sb.toString());
			// getBytes() encodes with the platform default charset.
			dos.write(sb.toString().getBytes());
			if (files != null)
				/* 输出文件数据 */
				for (UploadFile file : files) {
					StringBuilder split = new StringBuilder();
					split.append("");
					split.append("\r\n");
					split.append("Content-Disposition: form-data; "
							+ "name=\"" + file.getFormName() + "\";"
							+ "filename=\"" + file.getFilePath());
					split.append("\"\r\n");
					// The part's Content-Type is image/ plus the file's suffix; for example, a
					// suffix of png gives image/png.
					split.append("Content-Type: " + "image/"
							+ file.getSuffix());
					split.append("\r\n\r\n");
					Log.d(TAG, split.toString());
					dos.write(split.toString().getBytes());
					// Stream-backed files are copied in 2048-byte chunks and the stream is closed
					// after copying. Otherwise the getData() bytes are written in full.
					if (file.getInputStream() != null) {
						byte[] buffer = new byte[2048];
						int len = 0;
						while ((len = file.getInputStream().read(buffer)) != -1) {
							dos.write(buffer, 0, len);
						}
						file.getInputStream().close();
					} else {
						dos.write(file.getData(), 0, file.getData().length);
					}
					// A CRLF ends the part's content before the next separator or the closing
					// marker.
					dos.write("\r\n".getBytes());
				}

			// 分割线
			byte[] end_data = ("--" + "" + "--\r\n")
					.getBytes();
			// 写上结束标记
			dos.write(end_data);
			// Flushing pushes the body out before getResponseCode(), which waits for the server's
			// reply.
			dos.flush();

			// 得到响应码
			if (conn.getResponseCode() == 200) {
				InputStream inStream = conn.getInputStream();// 通过输入流获取服务器返回过来的数据流
				if (inStream != null) {

					byte[] byteResult = readInputStream(inStream);
					String strResult = new String(byteResult);

					JSONObject jsonObject = new JSONObject(strResult);

					listener.onSuccess(jsonObject);
				}
			} else {

				listener.onError(2, "");
			}
		} catch (Exception e) {
			listener.onError(2, "");
		}
	}

	// 通过HTTP协议以POST的方式将图片上传
	public String updataDataByPost(String Url, Map<String, String> map,
			byte[] backImgFile, int len, String photo_name) throws IOException {
		// Returns the response body for a 200 reply. Any other status gives null, and so does any
		// exception, which is printed and swallowed, so the declared IOException is never thrown
		// from this body.
		try {
			URL url = new URL(Url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			// 设置http连接属性
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			// This boundary literal must match the "--" plus boundary lines written before each
			// part and the closing marker. Changing one without the others breaks how the server
			// splits the parts.
			conn.setRequestProperty("Content-Type", "multipart/form-data"
					+ "; boundary=" + "---------BOUNDARY--------->");

			// 组拼文本型参数
			StringBuilder sb1 = new StringBuilder();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sb1.append("--");
				sb1.append("---------BOUNDARY--------->");
				sb1.append("\r\n");
				sb1.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n\r\n");
				sb1.append(entry.getValue());
				sb1.append("\r\n");
			}

			// 获取输出流
			DataOutputStream outStream = new DataOutputStream(
					conn.getOutputStream());
			Log.d(TAG, "发送的HTTP报文头部数据" + sb1.toString());
			outStream.write(sb1.toString().getBytes());

			if (backImgFile != null) {
				// 把文件已流文件的方式 推入到url中
				StringBuilder sb2 = new StringBuilder();
				sb2.append("-----------BOUNDARY--------->\r\n");
				// The file goes in a form field named upfile, with photo_name as its file name and
				// a generic binary content type.
				sb2.append("Content-Disposition: form-data; name=\"upfile\";filename=\""
						+ photo_name);
				sb2.append("\"\r\n");
				sb2.append("Content-Type: application/octet-stream");
				sb2.append("\r\n\r\n");
				Log.d(TAG, "发送的数据部分：" + sb2.toString());
				outStream.write(sb2.toString().getBytes());

				if (backImgFile != null) {
					// Only the first len bytes of the array are sent. A len larger than the array
					// throws, and the catch turns that into a null return.
					outStream.write(backImgFile, 0, len);
					Log.d(TAG, len + "");
				}
				outStream.write("\r\n".getBytes());
			}

			// 分割线
			byte[] end_data = ("--" + "---------BOUNDARY--------->" + "--\r\n")
					.getBytes();
			// 写上结束标记
			outStream.write(end_data);
			outStream.flush();
			// 得到响应码
			int res = conn.getResponseCode();
			String result = null;
			if (res == 200) {
				InputStream inStream = conn.getInputStream();// 通过输入流获取服务器返回过来的数据流
				if (inStream != null) {

					byte[] byteResult = readInputStream(inStream);
					result = new String(byteResult);

					return result;
				}
			} else {
				Log.d(TAG, "");
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String sendParamsByPost(String url, Map<String, String> params,
			byte[] cut_File) {
		// Builds the same request shape as updataDataByPost, with the image in a form field named
		// uppic. A null cut_File sends only the text fields. Returns the body for 200, and null
		// for any other status or exception.
		try {
			URL u1 = new URL(url);
			HttpURLConnection uConn = (HttpURLConnection) u1.openConnection();
			uConn.setConnectTimeout(5000);
			uConn.setDoInput(true);

			// 写需要发送的参数
			uConn.setDoOutput(true);
			uConn.setUseCaches(false);
			uConn.setRequestMethod("POST");

			// 设置http连接属性
			uConn.setRequestProperty("Connection", "Keep-Alive");
			uConn.setRequestProperty("Charset", "UTF-8");
			uConn.setRequestProperty("Content-Type", "multipart/form-data"
					+ "; boundary=" + "---------BOUNDARY--------->");

			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append("--");
				sb.append("---------BOUNDARY--------->");
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n\r\n");
				sb.append(entry.getValue());
				sb.append("\r\n");
			}

			// 获取输出流 提交参数
			DataOutputStream uOutStream = new DataOutputStream(
					uConn.getOutputStream());
			Log.d(TAG, "发送的HTTP报文头部数据" + sb.toString());
			uOutStream.write(sb.toString().getBytes());

			if (cut_File != null) {
				// 具体写图片数据
				StringBuilder sb2 = new StringBuilder();
				sb2.append("-----------BOUNDARY--------->\r\n");
				sb2.append("Content-Disposition: form-data; name=\"uppic\"; filename=\""
						+ cut_File.toString() + ".jpg" + "\"\r\n");
				sb2.append("Content-Type: application/octet-stream\r\n");
				sb2.append("\r\n");
				uOutStream.write(sb2.toString().getBytes());
				// The whole array is sent, unlike the len-bounded write in updataDataByPost.
				uOutStream.write(cut_File, 0, cut_File.length);
				uOutStream.write("\r\n".getBytes());
				Log.d(TAG, "发送的图片数据" + sb2.toString());
			}
			byte[] end_data = ("--" + "---------BOUNDARY--------->" + "--\r\n")
					.getBytes();
			uOutStream.write(end_data);
			uOutStream.flush();
			// 得到响应码
			int res = uConn.getResponseCode();
			String result = null;
			if (res == 200) {
				InputStream inStream = uConn.getInputStream();
				// 通过输入流获取服务器返回过来的数据流
				if (inStream != null) {

					byte[] byteResult = readInputStream(inStream);
					result = new String(byteResult);
					return result;
				}
			} else {
				Log.d(TAG, "");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads until read returns -1, appending each chunk of up to 2048 bytes, then closes the input
	 * stream. Closing a ByteArrayOutputStream has no effect, so toByteArray still returns
	 * everything collected; an empty body yields a zero-length array.
	 */
	private static byte[] readInputStream(InputStream inStream)
			throws IOException {
		// 创建一个Buffer字符串
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// 每次读取的字符串长度，如果为-1，代表全部读取完毕
		byte[] buffer = new byte[2048];
		int len = 0;
		// 使用一个输入流从buffer里把数据读取出来
		while ((len = inStream.read(buffer)) != -1) {
			// 用输出流往buffer里写入数据，中间参数代表从哪个位置开始读，len代表读取的长度
			outStream.write(buffer, 0, len);
		}
		// 关闭输入流
		outStream.close();
		inStream.close();
		// 把outStream里的数据写入内存
		return outStream.toByteArray();
	}

}
