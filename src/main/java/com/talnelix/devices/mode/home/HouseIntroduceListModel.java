/*
 * Describes one entry in a list of house introductions. The integer codes type, titleType,
 * contentType and titlePitchOnType say how to read it, and the payload sits in broker, content or
 * commentContent. The class only stores values and never checks that the payload matches the
 * codes, so readers must test the codes first and expect null in any field a given code does not
 * fill.
 */
package com.talnelix.devices.mode.home;

import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;

import java.io.Serializable;

public class HouseIntroduceListModel implements Serializable {
   /**
    * type :
    * 0：因为房源介绍类型只有2个，分别为 ：   用户评论和经济人介绍
    */
   private int type;
   // titleType :  0 经济人介绍   1 用户点评
   private int titleType;
   //第一个Item的名字
   private String title;
   // contentType :  1 搜索house 关联经纪人的点评（param数据第一条）3： 用户性故事 标签点亮
   private int contentType;
   // 0-代表选中第一个元素，
   // 1-代表选中第二个元素，
   // 0和1 不会点亮
   private int titlePitchOnType;
   // EmployeeVoBean类型，当type等于0或 contentType = 1 时存在
   private EmployeeVoBean broker;
   /**
    * Plain text payload with no link in this class to contentType; it is stored and returned as
    * given.
    */
   private String content;
   //当contentType 是 2 时对应数据模型
   private SecondHandHouseDatails.HouseToUserVo commentContent;

   /**
    * Returns the stored EmployeeVoBean by reference; it stays null unless setBroker was called.
    */
   public EmployeeVoBean getBroker() {
      return broker;
   }

   public void setBroker(EmployeeVoBean broker) {
      this.broker = broker;
   }

   public SecondHandHouseDatails.HouseToUserVo getCommentContent() {
      return commentContent;
   }

   public void setCommentContent(SecondHandHouseDatails.HouseToUserVo commentContent) {
      this.commentContent = commentContent;
   }

   public String getContent() {
      return content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public int getTitleType() {
      return titleType;
   }

   public void setTitleType(int titleType) {
      this.titleType = titleType;
   }

   public int getContentType() {
      return contentType;
   }

   public void setContentType(int contentType) {
      this.contentType = contentType;
   }

   public int getTitlePitchOnType() {
      return titlePitchOnType;
   }

   public void setTitlePitchOnType(int titlePitchOnType) {
      this.titlePitchOnType = titlePitchOnType;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
