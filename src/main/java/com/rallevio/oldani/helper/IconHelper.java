/*
 * Resolves a display title to a drawable resource id by comparing it, one literal at a time,
 * against a fixed list of titles and returning the icon tied to the first match, with the generic
 * app icon as the fallback. The class keeps no state, so the same title always yields the same id
 * and the method can be called from anywhere without setup.
 */
package com.rallevio.oldani.helper;

import com.rallevio.oldani.R;

public class IconHelper {
    /**
     * Returns an int id from the generated R class rather than a loaded image, so turning the id
     * into a Drawable or showing it is left to the caller.
     */
    public static int getImageResource(String title){
        // Maps an animation title to its icon; unknown titles get the app icon
        if("바람돌이 모래요정".equals(title)){
            // Resource numbers do not follow branch order: this first branch returns a03 while the
            // next one returns a01, so a title's drawable cannot be worked out from its position
            // in the chain.
            return R.drawable.a03;
        }else if("개구리 왕눈이".equals(title)){
            return R.drawable.a01;
        }else if("미래소년 코난".equals(title)){
            return R.drawable.a02;
        }else if("빨간머리 앤".equals(title)){
            return R.drawable.a04;
        }else if("달려라 하니".equals(title)){
            return R.drawable.a05;
        }else if("신비한 바다의 나디아".equals(title)){
            return R.drawable.a06;
        }else if("플란다스의 개".equals(title)){
            return R.drawable.a07;
        }else if("이상한 나라의 폴".equals(title)){
            return R.drawable.a08;
        }else if("날아라 슈퍼보드".equals(title)){
            return R.drawable.a09;
        }else if("카우보이 비밥".equals(title)){
            return R.drawable.a10;
        }else if("에어리어 88".equals(title)){
            return R.drawable.a11;
        }else if("스피드왕 번개".equals(title)){
            return R.drawable.a12;
        }else if("철인 28호".equals(title)){
            return R.drawable.a13;
        }else if("영심이".equals(title)){
            return R.drawable.a14;
        }else if("요술공주 밍키".equals(title)){
            return R.drawable.a15;
        }else if("메칸더V".equals(title)){
            return R.drawable.a16;
        }else if("전설의 용사 다간".equals(title)){
            return R.drawable.a17;
        }else if("독고탁".equals(title)){
            return R.drawable.a18;
        }else if("배추도사 무도사".equals(title)){
            return R.drawable.a19;
        }else if("슈퍼그랑조".equals(title)){
            return R.drawable.a20;
        }else if("홈런왕강속구".equals(title)){
            return R.drawable.a21;
        }else if("개구장이 스머프".equals(title)){
            return R.drawable.a22;
        }else if("날아라! 우주전함 거북선".equals(title)){
            return R.drawable.a23;
        }else if("들장미소녀캔디".equals(title)){
            return R.drawable.a24;
        }else if("독수리 오형제".equals(title)){
            return R.drawable.a25;
        }else if("요리왕 비룡".equals(title)){
            return R.drawable.a26;
        }else if("달빛천사".equals(title)){
            return R.drawable.a27;
        }else if("신밧드의 모험".equals(title)){
            return R.drawable.a28;
        }else if("아기공룡 둘리".equals(title)){
            return R.drawable.a29;
        }else if("우주선장 율리시스".equals(title)){
            return R.drawable.a30;
        }else if("허클베리핀의 모험".equals(title)){
            return R.drawable.a31;
        }else if("톰소여의 모험".equals(title)){
            return R.drawable.a32;
        }else if("2020년 우주의 원더키디".equals(title)){
            return R.drawable.a33;
        }else if("란마½".equals(title)){
            return R.drawable.a34;
        }else if("보물섬".equals(title)){
            return R.drawable.a35;
        }else if("천공의 에스카플로네 극장판".equals(title)){
            return R.drawable.a36;
        }else if("행복한 세상의 족제비".equals(title)){
            return R.drawable.a37;
        }else if("이누야샤".equals(title)){
            return R.drawable.a38;
        }else if("검정고무신".equals(title)){
            return R.drawable.a39;
        }else if("고고 다섯 쌍둥이".equals(title)){
            return R.drawable.a40;
        }else if("구슬동자".equals(title)){
            return R.drawable.a41;
        }else if("슈퍼 씽씽캅".equals(title)){
            return R.drawable.a42;
        }else if("절대무적 라이징오".equals(title)){
            return R.drawable.a43;
        }else if("신무월의 무녀".equals(title)){
            return R.drawable.a44;
        }else if("무적캡틴 사우루스".equals(title)){
            return R.drawable.a45;
        }else if("콤바트라V".equals(title)){
            return R.drawable.a46;
        }else if("다다다".equals(title)){
            return R.drawable.a47;
        }else if("로젠메이든".equals(title)){
            return R.drawable.a48;
        }else if("꼬비꼬비".equals(title)){
            return R.drawable.a49;
        }else if("두치와 뿌꾸".equals(title)){
            return R.drawable.a50;
        }else if("하얀마음 백구".equals(title)){
            return R.drawable.a51;
        }else if("아즈망가 대왕".equals(title)){
            return R.drawable.a52;
        }else if("장금이의 꿈".equals(title)){
            return R.drawable.a53;
        }else if("마루코는 아홉살".equals(title)){
            return R.drawable.a54;
        }else if("미소의 세상".equals(title)){
            return R.drawable.a55;
        }else if("배틀짱".equals(title)){
            return R.drawable.a56;
        }else if("방가방가 햄토리".equals(title)){
            return R.drawable.a57;
        }else if("탱구와 울라숑".equals(title)){
            return R.drawable.a58;
        }else if("피카이아".equals(title)){
            return R.drawable.a59;
        }else if("별나라 요정 코미".equals(title)){
            return R.drawable.a60;
        }else if("보노보노".equals(title)){
            return R.drawable.a61;
        }else if("소공녀 세라".equals(title)){
            return R.drawable.a62;
        }else if("스피어즈".equals(title)){
            return R.drawable.a63;
        }else if("북두의권 OVA".equals(title)){
            return R.drawable.a64;
        }else if("삼국지".equals(title)){
            return R.drawable.a65;
        }else if("고스트 바둑왕".equals(title)){
            return R.drawable.a66;
        }else if("기동아 부탁해".equals(title)){
            return R.drawable.a67;
        }else if("사랑은 콩다콩".equals(title)){
            return R.drawable.a68;
        }else if("축구왕 슛돌이".equals(title)){
            return R.drawable.a69;
        }else if("명탐정 포와로와 마플".equals(title)){
            return R.drawable.a70;
        }else if("마스터 키튼".equals(title)){
            return R.drawable.a71;
        }else if("신비한별의 쌍둥이 공주".equals(title)){
            return R.drawable.a72;
        }else if("골판지 전사".equals(title)){
            return R.drawable.a73;
        }else if("호호아줌마".equals(title)){
            return R.drawable.a74;
        }else if("캐릭캐릭 체인지".equals(title)){
            return R.drawable.a75;
        }else if("이겨라 승리호".equals(title)){
            return R.drawable.a76;
        }else if("플란다스의 개".equals(title)){
            return R.drawable.a77;
        }else if("피구왕통키".equals(title)){
            return R.drawable.a78;
        }

        // Reached only when none of the 78 literals equals the title, including a null title,
        // after every comparison has run.
        return R.drawable.icon;
    }
}
