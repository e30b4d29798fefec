/*
 * Bean holding one class's id, name, student count and student list. countStudent is stored
 * separately from students, so it need not equal students.size(). Unlike Advs, this class is not
 * Serializable.
 */
package com.talroza.wireless.beans;

import java.util.List;

/**
 * A class (course) the user has bought, with its students.
 */
public class ClassInfo {
	private int id;
	private String name;
	private int countStudent;
	private List<User> students;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCountStudent() {
		return countStudent;
	}

	public void setCountStudent(int countStudent) {
		this.countStudent = countStudent;
	}

	public List<User> getStudents() {
		return students;
	}

	public void setStudents(List<User> students) {
		this.students = students;
	}
}
