package com.talroza.wireless.persistence;

/**
 * @description 数据库表列名定义
 */
public class TkDbDataDaos {}
