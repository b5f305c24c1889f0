/*
 * Holds a user's profile as plain fields with getter/setter pairs, plus three nested Serializable
 * value types (int wallet amounts, tag groups, income strings) that the profile points to. The
 * only method that does more than read or store a field is isGirl, which compares the gender
 * string. Every setter stores its argument directly and every getter returns the stored reference,
 * so a list handed in stays shared with the caller. Unset fields keep Java defaults (0, false,
 * null), except city, which starts as an empty string, and userStatus, which starts at 1.
 */
package com.ms.commonlibrary.network.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean {
    private int age;    //20
    private boolean bindphone;    //true
    private String birthday;
    /**
     * Starts as an empty string rather than null, so getCity on a fresh object returns "" until
     * setCity is called; setCity(null) can still make it null.
     */
    private String city = "";
    private String constellation;
    private float exchange_rate;
    private int family_id;    //2
    private int followers;    //0
    private int following;    //0
    private String gender;    //f
    private String headImage;
    /**
     * Public as well as reachable through getHeadImageStatus/setHeadImageStatus, so code can
     * change it directly without going through the setter.
     */
    public int headImageStatus;    //审核中，0为无图
    private int id;
    private int income;    //0
    private boolean is_online;    //true
    private String job;
    private int level;    //2
    private String nickName;
    /**
     * Public like headImageStatus, so writes may bypass setNumId.
     */
    public int numId;
    private String phone;
    private boolean real;    //true
    private boolean registerFinish;
    private boolean noPassword;
    private String shareUrl;
    private String signature;
    private String speech_show;//null
    private int sweet;    //0
    /**
     * Defaults to 1 rather than 0, so an object whose status was never set reads as 1 from
     * getUserStatus.
     */
    private int userStatus = 1;    //0正常, 1异常&其他, 2账号异常
    private boolean video_cert;    //false
    /**
     * Typed as Object, so getVoiceintro returns whatever was stored and callers must check its
     * runtime type before casting.
     */
    private Object voiceintro;    //null
    private WalletBean wallet;
    /**
     * photos and answer are wildcard lists: their elements come back as Object and nothing here
     * constrains what they contain.
     */
    private List<?> photos;//到人页面有用
    private List<AlbumModel> albumImages;//我的相册有用
    private List<TagBean> tag;//达人详情的标签条目
    private List<?> answer;
    private List<String> skills;//达人的擅长
    private WIncomeBean w_income;
    private boolean isSVip;

    public boolean isRegisterFinish() {
        return registerFinish;
    }

    public void setRegisterFinish(boolean registerFinish) {
        this.registerFinish = registerFinish;
    }

    public boolean isNoPassword() {
        return noPassword;
    }

    public void setNoPassword(boolean noPassword) {
        this.noPassword = noPassword;
    }

    public List<AlbumModel> getAlbumImages() {
        return albumImages;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAlbumImages.
     */
    public void setAlbumImages(List<AlbumModel> albumImages) {
        this.albumImages = albumImages;
    }

    /**
     * Wallet amounts held as ints; a different class from WalletInfoBean.WalletBean in the same
     * package, which keeps its balance, cash and gift as strings.
     */
    public static class WalletBean implements Serializable {
        private int balance; //	number	 	 账户余额
        private int cash;    //	number	 	 提现余额
        private int gift;    //	number	 	 礼物余额

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public int getGift() {
            return gift;
        }

        public void setGift(int gift) {
            this.gift = gift;
        }
    }

    /**
     * One tag group: a name plus a wildcard list whose element type is not fixed here.
     */
    public static class TagBean implements Serializable {
        private String name;
        private List<?> tags;

        public String getName() {
            return name;
        }

        public List<?> getTags() {
            return tags;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }
    }

    /**
     * Keeps both income figures as strings exactly as set, with no parsing or formatting.
     */
    public static class WIncomeBean implements Serializable {
        private String d_income;
        private String m_income;

        public String getD_income() {
            return d_income;
        }

        public String getM_income() {
            return m_income;
        }

        public void setD_income(String d_income) {
            this.d_income = d_income;
        }

        public void setM_income(String m_income) {
            this.m_income = m_income;
        }
    }

    public boolean isSVip() {
        return isSVip;
    }

    public void setSVip(boolean SVip) {
        isSVip = SVip;
    }

    public WIncomeBean getW_income() {
        return w_income;
    }

    public void setW_income(WIncomeBean w_income) {
        this.w_income = w_income;
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSignature() {
        return signature;
    }

    public List<?> getAnswer() {
        return answer;
    }

    public void setAnswer(List<?> answer) {
        this.answer = answer;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBindphone() {
        return bindphone;
    }

    public void setBindphone(boolean bindphone) {
        this.bindphone = bindphone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public float getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(float exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getHeadImageStatus() {
        return headImageStatus;
    }

    public void setHeadImageStatus(int headImageStatus) {
        this.headImageStatus = headImageStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    /**
     * getIs_online and isIs_online read the same field, so setIs_online changes what both return.
     */
    public boolean getIs_online() {
        return is_online;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNumId() {
        return numId;
    }

    public void setNumId(int numId) {
        this.numId = numId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The enum's value is the receiver of equals, so a null gender returns false here instead of
     * throwing, as long as that value is non-null.
     */
    public boolean isGirl() {
        return GenderEnum.FEMALE.getValue().equals(gender);
    }

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public String getSpeech_show() {
        return speech_show;
    }

    public void setSpeech_show(String speech_show) {
        this.speech_show = speech_show;
    }

    public int getSweet() {
        return sweet;
    }

    public void setSweet(int sweet) {
        this.sweet = sweet;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * getVideo_cert and isVideo_cert both read video_cert, so either accessor reflects
     * setVideo_cert.
     */
    public boolean getVideo_cert() {
        return video_cert;
    }

    public boolean isVideo_cert() {
        return video_cert;
    }

    public void setVideo_cert(boolean video_cert) {
        this.video_cert = video_cert;
    }

    public Object getVoiceintro() {
        return voiceintro;
    }

    public void setVoiceintro(Object voiceintro) {
        this.voiceintro = voiceintro;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public List<?> getPhotos() {
        return photos;
    }

    public void setPhotos(List<?> photos) {
        this.photos = photos;
    }
}
