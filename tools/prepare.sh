#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# runs Debian's aapt over src/main/res and the AARs' res to make the R classes and the resource
# table Robolectric loads, and stages src/main/java less the files listed in build/excluded/*.txt.
# Usage: prepare.sh <target dir> <versionName> <versionCode> (the pom's version)
set -euo pipefail
T=${1:-target}
VERSION_NAME=$2 VERSION_CODE=$3
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the app's code imports besides its own (libraries whose resources the tree holds)
APP_R_PACKAGES="com.sf.ipcamera com.wellaren.videocall com.tuya.smart.uispecs com.tuya.smart.jsbridge
  com.tuya.smart.theme com.tuya.smart.theme.dynamic.resource com.selsarix.tvpi.library com.selsarix.sensor
  butterknife com.king.zxing"

mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1 = aar, $2 = classes dir
  local name dir
  name=$(basename "$1" .aar); dir="$T/aar/$name"
  if [ -f "$dir/.stamp" ] && [ "$dir/.stamp" -nt "$1" ] && [ "$dir/.stamp" -nt "$ROOT/tools/jetify.py" ] && [ -d "$2" ] && [ -f "$2/.aar-$name" ]; then return; fi
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qqo "$dir/classes.jar" -d "$dir/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true
    # SmartRefreshLayout's AARs are built for the old support library: give them their AndroidX
    # names, as Jetifier does in an Android build
    case "$name" in io.github.scwang90.*) python3 "$ROOT/tools/jetify.py" "$dir/classes" ;; esac
    cp -r "$dir/classes/." "$2/"
  fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true; done
  if [ -d "$dir/res" ]; then
    # three fixes that let the old aapt read newer resources
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -name '*.xml' -path '*values*' -exec perl -pi -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
    find "$dir/res" -name '*.xml' ! -path '*values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch "$2/.aar-$name" "$dir/.stamp"
}
LIBS="$(cd "$T" && pwd)/aar-classes.list"
[ -f "$LIBS" ] || rm -rf "$T/classes" "$T/aar"
mkdir -p "$T/classes" "$T/aar"
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
# target/classes holds the AARs' classes and the app's; the app's are compiled anew each build, so a
# file taken out of the build leaves no stale class behind
if [ ! -f "$LIBS" ] || [ -n "$(find "$T/aar" -name .stamp -newer "$LIBS" -print -quit)" ]; then
  (cd "$T/classes" && find . -type f | sort) > "$LIBS"
fi
(cd "$T/classes" && find . -type f | sort | comm -23 - "$LIBS" | xargs -r rm -f)
for a in "$T"/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

# aapt: R for com.selsarix.link and every other package that reads resources
RES_ARGS=() PKGS=""
for d in "$T"/aar/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  p=$(grep -oE 'package="[^"]+"' "$m" | head -1 | sed -E 's/package="([^"]+)"/\1/')
  [ -n "$p" ] && PKGS="$PKGS:$p"
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
done
for p in $APP_R_PACKAGES; do PKGS="$PKGS:$p"; done
PKGS=${PKGS#:}
# the merged manifest: src/main/AndroidManifest.xml with the build's version, as an Android build merges it
MANIFEST="$T/AndroidManifest.xml"
sed "0,/<manifest /s//<manifest android:versionCode=\"$VERSION_CODE\" android:versionName=\"$VERSION_NAME\" /" \
  src/main/AndroidManifest.xml > "$MANIFEST.new"
if cmp -s "$MANIFEST.new" "$MANIFEST"; then rm "$MANIFEST.new"; else mv "$MANIFEST.new" "$MANIFEST"; fi
STAMP="$T/generated-sources/r/.stamp"
if [ ! -f "$STAMP" ] || [ -n "$(find src/main/res "$MANIFEST" "$T/aar" -newer "$STAMP" -print -quit)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK" \
    -S src/main/res "${RES_ARGS[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) -J "$T/generated-sources/r" --extra-packages "$PKGS" \
    -F "$T/resources.ap_"
  touch "$STAMP"
fi

# Robolectric's binary resources
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(cd "$T" && pwd)/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.selsarix.link
EOF

# stage src/main/java and stubs/ (and src/test/java) less the files left out for now
stage() { # $1 = staged folder, $2... = source folders
S="$1"; shift
LIST=$(mktemp)
cat build/excluded/*.txt 2>/dev/null | sed -E 's/#.*//; s/[[:space:]]+$//' | grep -v '^$' | sort -u > "$LIST" || true
mkdir -p "$S"
{ find "$@" -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null; } | sort > "$LIST.all"
comm -23 "$LIST.all" "$LIST" > "$LIST.keep"
staged() { sed -E 's#^(src/main/java|src/test/java|stubs)/##'; }
(cd "$S" && find . -type f | sed 's#^\./##' | sort) > "$LIST.have"
comm -13 <(staged < "$LIST.keep" | sort) "$LIST.have" | while read -r f; do rm -f "$S/$f"; done
while read -r f; do
  d="$S/$(echo "$f" | staged)"
  if [ ! -f "$d" ] || [ "$f" -nt "$d" ]; then mkdir -p "$(dirname "$d")"; cp -p "$f" "$d"; fi
done < "$LIST.keep"
echo "prepare: $(wc -l < "$LIST.keep") of $(wc -l < "$LIST.all") source files staged in $S"
rm -f "$LIST" "$LIST.all" "$LIST.keep" "$LIST.have"
}
stage "$T/staged-src" src/main/java stubs
stage "$T/staged-test" src/test/java
