/*
 * String constants named UmengEvent_N, each with a value that ends in _N, where N rises through
 * the file with gaps. Values up to 168 use the prefix a_, and later ones use one of several
 * V-prefixed groups. The fields are constant expressions, so javac copies their values into every
 * class that reads them. A changed value therefore reaches those classes only after they are
 * recompiled as well.
 */
package com.talroza.wireless.application;

/**
 * Holds only static fields and declares no constructor, so the implicit public constructor allows
 * instances, though none would carry state.
 */
public class UmengEvent {

	/**
	 * First of the a_ group; each value is a_ followed by the field's number, from 2 up to 168.
	 */
	public static final String UmengEvent_2 = "a_2";
	
	/**
	 * Numbers are skipped between fields, e.g. 2 is followed by 5 and 16 by 33, so a missing
	 * number has no constant.
	 */
	public static final String UmengEvent_5 = "a_5";
	
	public static final String UmengEvent_10 = "a_10";
	
	public static final String UmengEvent_11 = "a_11";
	
	public static final String UmengEvent_12 = "a_12";
	
	public static final String UmengEvent_13 = "a_13";
	
	public static final String UmengEvent_14 = "a_14";
	
	public static final String UmengEvent_16 = "a_16";
	
	public static final String UmengEvent_33 = "a_33";
	
	public static final String UmengEvent_34 = "a_34";
	
	public static final String UmengEvent_35 = "a_35";
	
	public static final String UmengEvent_36 = "a_36";
	
	public static final String UmengEvent_39 = "a_39";
	
	public static final String UmengEvent_40 = "a_40";
	
	public static final String UmengEvent_41 = "a_41";
	
	public static final String UmengEvent_42 = "a_42";
	
	public static final String UmengEvent_44 = "a_44";
	
	public static final String UmengEvent_45 = "a_45";
	
	public static final String UmengEvent_47 = "a_47";
	
	public static final String UmengEvent_48 = "a_48";
	
	public static final String UmengEvent_54 = "a_54";
	
	public static final String UmengEvent_55 = "a_55";
	
	public static final String UmengEvent_62 = "a_62";
	
	public static final String UmengEvent_63 = "a_63";
	
	public static final String UmengEvent_64 = "a_64";
	
	public static final String UmengEvent_66 = "a_66";
	
	public static final String UmengEvent_67 = "a_67";

	/**
	 * Every value in the file is distinct, because each embeds a different number, so code that
	 * compares these strings can tell any two apart.
	 */
	public static final String UmengEvent_70 = "a_70";
	
	public static final String UmengEvent_76 = "a_76";
	
	public static final String UmengEvent_77 = "a_77";
	
	public static final String UmengEvent_79 = "a_79";
	
	public static final String UmengEvent_80 = "a_80";
	
	public static final String UmengEvent_81 = "a_81";
	
	public static final String UmengEvent_87 = "a_87";
	
	public static final String UmengEvent_88 = "a_88";
	
	public static final String UmengEvent_89 = "a_89";
	
	public static final String UmengEvent_91 = "a_91";
	
	public static final String UmengEvent_92 = "a_92";
	
	public static final String UmengEvent_93 = "a_93";
	
	public static final String UmengEvent_94 = "a_94";

	public static final String UmengEvent_95 = "a_95";
	
	public static final String UmengEvent_96 = "a_96";
	
	public static final String UmengEvent_97 = "a_97";
	
	public static final String UmengEvent_98 = "a_98";
	
	public static final String UmengEvent_99 = "a_99";
	
	public static final String UmengEvent_100 = "a_100";
	
	public static final String UmengEvent_101 = "a_101";

	/**
	 * Numbers 102 to 107 have no constant.
	 */
	public static final String UmengEvent_108 = "a_108";
	
	public static final String UmengEvent_109 = "a_109";
	
	public static final String UmengEvent_110 = "a_110";
	
	public static final String UmengEvent_112 = "a_112";

	public static final String UmengEvent_114 = "a_114";
	
	public static final String UmengEvent_115 = "a_115";
	
	public static final String UmengEvent_116 = "a_116";
	
	public static final String UmengEvent_117 = "a_117";
	
	public static final String UmengEvent_119 = "a_119";

	public static final String UmengEvent_120 = "a_120";

	public static final String UmengEvent_121 = "a_121";
	
	public static final String UmengEvent_122 = "a_122";

	public static final String UmengEvent_124 = "a_124";

	public static final String UmengEvent_126 = "a_126";

	public static final String UmengEvent_127 = "a_127";

	public static final String UmengEvent_128 = "a_128";
	
	public static final String UmengEvent_129 = "a_129";

	public static final String UmengEvent_130 = "a_130";
	
	public static final String UmengEvent_131 = "a_131";
	
	public static final String UmengEvent_132 = "a_132";
	
	public static final String UmengEvent_133 = "a_133";
	
	public static final String UmengEvent_134 = "a_134";
	
	public static final String UmengEvent_135 = "a_135";
	
	public static final String UmengEvent_136 = "a_136";
	
	public static final String UmengEvent_137 = "a_137";
	
	public static final String UmengEvent_138 = "a_138";
	
	public static final String UmengEvent_139 = "a_139";
	
	public static final String UmengEvent_140 = "a_140";

	public static final String UmengEvent_141 = "a_141";
	
	public static final String UmengEvent_142 = "a_142";
	
	public static final String UmengEvent_144 = "a_144";
	
	public static final String UmengEvent_145 = "a_145";
	
	public static final String UmengEvent_147 = "a_147";
	
	public static final String UmengEvent_148 = "a_148";

	public static final String UmengEvent_149 = "a_149";
	
	/**
	 * 150 and 151 are skipped here.
	 */
	public static final String UmengEvent_152 = "a_152";
	
	public static final String UmengEvent_153 = "a_153";
	
	public static final String UmengEvent_156 = "a_156";
	
	public static final String UmengEvent_158 = "a_158";

	public static final String UmengEvent_159 = "a_159";
	
	public static final String UmengEvent_160 = "a_160";

	public static final String UmengEvent_161 = "a_161";
	
	public static final String UmengEvent_162 = "a_162";

	public static final String UmengEvent_163 = "a_163";

	public static final String UmengEvent_164 = "a_164";
	
	public static final String UmengEvent_165 = "a_165";

	public static final String UmengEvent_166 = "a_166";

	public static final String UmengEvent_167 = "a_167";

	public static final String UmengEvent_168 = "a_168";

	/**
	 * From 169 the prefix becomes V414_; the number after the underscore still equals the field's
	 * number.
	 */
	public static final String UmengEvent_169 = "V414_169";

	public static final String UmengEvent_173 = "V414_173";

	public static final String UmengEvent_174 = "V414_174";
	
	public static final String UmengEvent_175 = "V414_175";
	
	public static final String UmengEvent_176 = "V414_176";
	
	public static final String UmengEvent_177 = "V414_177";
	
	public static final String UmengEvent_178 = "V414_178";
	
	public static final String UmengEvent_179 = "V414_179";
	
	public static final String UmengEvent_180 = "V414_180";
	
	public static final String UmengEvent_181 = "V414_181";
	
	public static final String UmengEvent_182 = "V414_182";
	
	public static final String UmengEvent_183 = "V414_183";
	
	public static final String UmengEvent_184 = "V414_184";
	
	public static final String UmengEvent_185 = "V414_185";
	
	public static final String UmengEvent_186 = "V414_186";
	
	public static final String UmengEvent_187 = "V414_187";
	
	public static final String UmengEvent_188 = "V414_188";

	public static final String UmengEvent_189 = "V414_189";

	/**
	 * V416_ group: 197, 198 and 202.
	 */
	public static final String UmengEvent_197 = "V416_197";

	public static final String UmengEvent_198 = "V416_198";

	public static final String UmengEvent_202 = "V416_202";

	/**
	 * V417_ group: 203 through 207 with no gaps.
	 */
	public static final String UmengEvent_203 = "V417_203";

	public static final String UmengEvent_204 = "V417_204";

	public static final String UmengEvent_205 = "V417_205";

	public static final String UmengEvent_206 = "V417_206";

	public static final String UmengEvent_207 = "V417_207";

	/**
	 * V419_ group: 208 through 220.
	 */
	public static final String UmengEvent_208 = "V419_208";

	public static final String UmengEvent_209 = "V419_209";

	public static final String UmengEvent_210 = "V419_210";

	public static final String UmengEvent_211 = "V419_211";

	public static final String UmengEvent_212 = "V419_212";

	public static final String UmengEvent_213 = "V419_213";

	public static final String UmengEvent_214 = "V419_214";
	
	public static final String UmengEvent_215 = "V419_215";

	public static final String UmengEvent_216 = "V419_216";
	
	public static final String UmengEvent_217 = "V419_217";
	
	public static final String UmengEvent_218 = "V419_218";

	public static final String UmengEvent_219 = "V419_219";

	public static final String UmengEvent_220 = "V419_220";

	/**
	 * V420_ group: 221 through 233; the missing space before the equals sign here and at 226 has
	 * no effect.
	 */
	public static final String UmengEvent_221= "V420_221";

	public static final String UmengEvent_222 = "V420_222";

	public static final String UmengEvent_223 = "V420_223";

	public static final String UmengEvent_224 = "V420_224";
	
	public static final String UmengEvent_225 = "V420_225";

	public static final String UmengEvent_226= "V420_226";

	public static final String UmengEvent_227 = "V420_227";

	public static final String UmengEvent_228 = "V420_228";

	public static final String UmengEvent_229 = "V420_229";

	public static final String UmengEvent_230 = "V420_230";

	public static final String UmengEvent_231 = "V420_231";

	public static final String UmengEvent_232 = "V420_232";

	public static final String UmengEvent_233 = "V420_233";

	/**
	 * V429_ group: 234 through 249, listed without blank lines.
	 */
	public static final String UmengEvent_234 = "V429_234";
	public static final String UmengEvent_235 = "V429_235";
	public static final String UmengEvent_236 = "V429_236";
	public static final String UmengEvent_237 = "V429_237";
	public static final String UmengEvent_238 = "V429_238";
	public static final String UmengEvent_239 = "V429_239";
	public static final String UmengEvent_240 = "V429_240";
	public static final String UmengEvent_241 = "V429_241";
	public static final String UmengEvent_242 = "V429_242";
	public static final String UmengEvent_243 = "V429_243";
	public static final String UmengEvent_244 = "V429_244";
	public static final String UmengEvent_245 = "V429_245";
	public static final String UmengEvent_246 = "V429_246";
	public static final String UmengEvent_247 = "V429_247";
	public static final String UmengEvent_248 = "V429_248";
	public static final String UmengEvent_249 = "V429_249";
	/**
	 * Last group, V434_, covers 250 to 254; 254 is the highest number defined.
	 */
	public static final String UmengEvent_250 = "V434_250";
	public static final String UmengEvent_251 = "V434_251";
	public static final String UmengEvent_252 = "V434_252";
	public static final String UmengEvent_253 = "V434_253";
	public static final String UmengEvent_254 = "V434_254";
}
